/*
 * Join-room request that adds only roomIdFromCp to the MgsCommonRequest base.
 */
package com.meta.biz.mgs.data.model.request

data class MgsJoinRoomRequest(
    val roomIdFromCp: String
) : MgsCommonRequest()
