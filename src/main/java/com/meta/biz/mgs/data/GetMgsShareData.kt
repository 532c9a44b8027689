/*
 * Asks the server to create share data for a game room and emits the outcome into a flow as one
 * DataResult. The arguments go into a string map for a single request, and the reply or any
 * exception is turned into Success or Error.
 */
package com.meta.biz.mgs.data

import com.meta.biz.mgs.data.model.MgsGameShareResult
import com.meta.lib.api.resolve.data.model.DataResult
import com.meta.lib.api.resolve.data.model.exception.ServerCodeResponseException
import com.meta.lib.api.resolve.data.model.exception.ServerResponseNullException
import kotlinx.coroutines.flow.FlowCollector
import app.logging.Logger2

suspend fun FlowCollector<DataResult<MgsGameShareResult>>.getMgsShareData(
    service: MgsRepository,
    packageName: String,
    shareChannel: String,
    roomIdFromCp: String,
    roomShowNum: String,
    selfPackageName: String,
    gameId: String?
) {
    val result = try {
        val params = HashMap<String, String>().apply {
            put("packageName", packageName)
            put("shareChannel", shareChannel)
            put("roomIdFromCp", roomIdFromCp)
            put("roomShowNum", roomShowNum)
            put("selfPackageName", selfPackageName)
            // A null gameId is sent as an empty string, so the key is always present and a null id
            // and an empty one are sent identically.
            put("gameId", gameId ?: "")
        }
        val response = service.api.createMgsGameShare(params)
        if (response.code == 200) {
            when (response.data) {
                null -> {
                    Logger2.tag("--http--").i("code=200 but data is null")
                    DataResult.Error(0, "", ServerResponseNullException("data is null"))
                }
                else -> {
                    DataResult.Success(code = response.code, data = response.data)
                }
            }

        } else {
            // A non-200 code is logged and kept in the Error along with the server's message,
            // which is also the exception's text.
            response.message.also { Logger2.tag("--http--").i(it) }.run {
                DataResult.Error(
                    code = response.code,
                    message = this,
                    error = ServerCodeResponseException(this)
                )
            }
        }
    } catch (e: Exception) {
        Logger2.tag("--http--").e(e)
        DataResult.Error(0, "", e)
    }
    emit(result)
}
