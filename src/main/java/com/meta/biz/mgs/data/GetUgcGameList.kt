/*
 * Requests a list of UGC games for a game and player and emits the outcome into a flow as one
 * DataResult. All arguments are sent as text in one request, and the reply or any exception
 * becomes Success or Error.
 */
package com.meta.biz.mgs.data

import com.meta.biz.mgs.data.model.UGCGameInfo
import com.meta.lib.api.resolve.data.model.DataResult
import com.meta.lib.api.resolve.data.model.exception.ServerCodeResponseException
import com.meta.lib.api.resolve.data.model.exception.ServerResponseNullException
import kotlinx.coroutines.flow.FlowCollector
import app.logging.Logger2

suspend fun FlowCollector<DataResult<UGCGameInfo>>.getUgcGameList(
    service: MgsRepository,
    gameId: String,
    openId: String,
    lastOrderId: String,
    pageSize: Int,
    uuid: String,
    orderType: String
) {
    val result = try {
        // The map holds only strings, so pageSize is converted to decimal text, for example 20
        // becomes "20"; the map is read-only once built.
        val params = mapOf(
            "gameId" to gameId,
            "openId" to openId,
            "lastOrderId" to lastOrderId,
            "pageSize" to pageSize.toString(),
            "uuid" to uuid,
            "orderType" to orderType
        )
        val response = service.api.getUgcGameList(params)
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
            response.message.also { Logger2.tag("--http--").i(it) }.run {
                DataResult.Error(
                    code = response.code,
                    message = this,
                    error = ServerCodeResponseException(this)
                )
            }
        }
    } catch (e: Exception) {
        // Exceptions from the call are logged and become an Error with code 0 and an empty
        // message, keeping the exception itself.
        Logger2.tag("--http--").e(e)
        DataResult.Error(0, "", e)
    }
    emit(result)
}
