/*
 * Team join request that names two room ids: roomIdFromCp and backRoomIdFromCp.
 */
package com.meta.biz.mgs.data.model.request

data class MgsJoinTeamRequest (
    val roomIdFromCp: String,
    val backRoomIdFromCp: String
) : MgsCommonRequest()
