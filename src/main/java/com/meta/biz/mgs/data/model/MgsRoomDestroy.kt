/*
 * Wraps a single nullable unitIdFromCp value for a room-destroy message.
 */
package com.meta.biz.mgs.data.model

data class MgsRoomDestroy(
    val unitIdFromCp: String?
)
