/*
 * Holds one room member's profile: avatar, gender code, nickname and openId.
 */
package com.talrotix.gpark.data.model

data class GameRoomMembers(
    val avatar: String,
    val gender: Int,
    val nickname: String,
    val openId: String
)
