/*
 * Carries the game id, room id, and the target user's uuid and uid.
 */
package com.meta.biz.mgs.data.model

data class MgsRoomInviteRequestBody(
    val gameId: String,
    val roomIdFromCp: String,
    val targetUuid: String,
    val targetUid: String,
)
