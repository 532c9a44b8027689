/*
 * Holds a nullable list of chat rooms and a total that defaults to zero.
 */
package com.talrotix.gpark.data.model.room

data class GetRoomListResult(
    val dataList: List<ChatRoomInfo>? = null,
    val total: Int = 0
)
