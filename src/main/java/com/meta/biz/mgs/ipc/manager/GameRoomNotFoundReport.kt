/*
 * Sends the fixed NOT_FOUND_GAME_ROOM_INFO error to the callback through
 * MgsResultCallbacks.sendError, without reading any request data.
 */
package com.meta.biz.mgs.ipc.manager

import com.meta.biz.mgs.data.model.MgsError
import api.MgsResultCallbacks

fun reportGameRoomNotFound(manager: MgsManager,callback: (String) -> Unit) {
    val mgsError = MgsError.NOT_FOUND_GAME_ROOM_INFO
    MgsResultCallbacks.sendError(manager, mgsError, callback)
}
