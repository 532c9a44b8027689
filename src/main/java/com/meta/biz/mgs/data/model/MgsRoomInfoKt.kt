@file:JvmName("MgsRoomInfoKt")

package com.meta.biz.mgs.data.model

/**
 * roomShowNum becomes gameVisibleRoomId and roomLimit becomes roomMaxUser. A missing parent gives
 * a null parent id.
 */
fun MgsRoomInfo.createCpRoomInfo(): CpRoomInfo {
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
