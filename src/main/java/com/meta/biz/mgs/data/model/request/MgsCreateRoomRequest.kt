/*
 * Room creation fields: roomIdFromCp, roomLimit, roomName and a list of tags, on top of the
 * MgsCommonRequest base.
 */
package com.meta.biz.mgs.data.model.request

data class MgsCreateRoomRequest(
    val roomIdFromCp: String,
    val roomLimit: Int,
    val roomName: String,
    val roomTags: List<String>
) : MgsCommonRequest()
