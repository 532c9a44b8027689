/*
 * Asks for page current of size rooms; gameIds may be null.
 */
package com.talrotix.gpark.data.model.room

data class GetRoomListBody(
    val gameIds: List<String>?,
    val current: Int,
    val size: Int
)
