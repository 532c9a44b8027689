/*
 * Leave-room request with the same single roomIdFromCp shape as the join-room request.
 */
package com.meta.biz.mgs.data.model.request

data class MgsLeaveRoomRequest(
    val roomIdFromCp: String
) :  MgsCommonRequest()
