/*
 * Pairs a list of room details with a maxId string.
 */
package com.talrotix.gpark.data.model

data class GameRoomList (


        val maxId: String,
    val dataList: List<GameRoomDetail>
)
