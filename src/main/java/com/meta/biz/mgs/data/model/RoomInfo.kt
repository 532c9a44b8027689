/*
 * Pairs a game ID with the rooChatId string of a room.
 */
package com.meta.biz.mgs.data.model

data class RoomInfo(
    val gameId:String,
    val rooChatId:String
)
