/*
 * Holds optional name, state and unitIdFromCp values, any of which may be null.
 */
package com.meta.biz.mgs.data.model

data class MgsRoomUpdateBean(
    val name: String?,
    val state: Int?,
    val unitIdFromCp: String?,
)
