/*
 * Describes one game room: its ids, timestamps, status code, member list and a limit beside the
 * current number.
 */
package com.talrotix.gpark.data.model

data class GameRoomDetail(
    val activeTime: Long,
    val createTime: Long,
    val dsId: String,
    val gameId: String,
    val id: Int,
    val limitNumber: Int,
    val members: List<GameRoomMembers>,
    val mgsRoomId: String,
    val number: Int,
    val podId: String,
    val roomId: String,
    val status: Int,
    val version: String
)
