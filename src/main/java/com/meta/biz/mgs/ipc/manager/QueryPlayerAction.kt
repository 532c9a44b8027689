/*
 * Answers a player-action query in three steps. It parses the JSON request, reads the cached game
 * room info for the request's package from MgsInteractor.mgsKv, and packs the room fields into a
 * JSONObject that is delivered on the main dispatcher. An exception while building that object
 * reports the game-room-not-found error instead.
 */
package com.meta.biz.mgs.ipc.manager

import com.meta.biz.mgs.data.interactor.MgsInteractor
import com.meta.biz.mgs.data.model.MgsError
import com.meta.biz.mgs.data.model.request.MgsCommonRequest
import app.util2.GsonUtil as GsonProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.logging.Logger2 as Logger
import api.MetaApi as MgsResultUtil
import org.json.JSONObject

suspend fun queryPlayerAction(manager: MgsManager, json: String, callback: (String) -> Unit) {
    Logger.tag("Arlo_MgsManager").w("queryPlayerAction --> json: $json")
    // A parse failure is logged, then reported as an invalid parameter and yields no request.
    val request: MgsCommonRequest? = try {
        // The inner catch logs the exception and rethrows it, so the outer catch still sends the
        // INVALID_PARAMETER failure and yields null.
        try {
            GsonProvider.get().fromJson(json, MgsCommonRequest::class.java)
        } catch (e: Exception) {
            Logger.e(e)
            throw e
        }
    } catch (e: Throwable) {
        Logger.tag("Arlo_MgsResultUtil").e("checkCpError : $e")
        val mgsError = MgsError.INVALID_PARAMETER
        callback.invoke(MgsResultUtil.failure(mgsError.errorMsg, mgsError.errorCode))
        null
    }
    if (request == null) {
        return
    }
    val cacheGameRoomInfo =
        MgsInteractor.mgsKv.getMgsGameRoomInfo(request.packageName)
    val roomJson = JSONObject()
    Logger.tag("Arlo_MgsManager").w("queryPlayerAction --> cache roomInfo $cacheGameRoomInfo")
    runCatching {
        // With no cached info, roomJson stays empty, and the empty object is still delivered
        // through reportPlayerAction.
        cacheGameRoomInfo?.let { info ->
            roomJson.apply {
                this.put("roomIdFromCp", info.roomInfo?.roomIdFromCp ?: "")
                this.put("action", info.joinMode)
                this.put("mgsCpRead", info.mgsCpRead)
                this.put("inviteOpenId", info.inviteOpenId ?: "")
            }
        }
        MainScope().launch(Dispatchers.Main) {
            reportPlayerAction(roomJson = roomJson, callback = callback)
        }
    }.onFailure {
        MainScope().launch(Dispatchers.Main) {
            reportGameRoomNotFound(manager, callback)
        }
    }
}
