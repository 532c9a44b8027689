/*
 * Converts the full room model into the smaller CpRoomInfo view, renaming some fields and keeping
 * only the parent room's id.
 */
@file:JvmName("MgsRoomInfoKt")

package com.meta.biz.mgs.data.model

fun MgsRoomInfo.createCpRoomInfo(): CpRoomInfo {
    // roomShowNum becomes gameVisibleRoomId and roomLimit becomes roomMaxUser, and a null parent
    // gives a null parentRoomIdFromCp.
    return CpRoomInfo(
        roomIdFromCp = roomIdFromCp,
        gameVisibleRoomId = roomShowNum,
        roomState = roomState,
        roomMaxUser = roomLimit,
        parentRoomIdFromCp = parentRoomInfo?.roomIdFromCp,
        roomName = roomName,
        roomTags = roomTags
    )
}

/** A room as the game (CP) is told of it. */
data class CpRoomInfo(
    val roomIdFromCp: String,
    val gameVisibleRoomId: String,
    val roomState: Int,
    val roomMaxUser: Int,
    val parentRoomIdFromCp: String?,
    val roomName: String,
    val roomTags: List<String>?,
)
