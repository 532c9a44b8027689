/*
 * Asks the server to create a game share record from six string parameters and wraps the reply in
 * a flow that emits one DataResult<MgsGameShareResult>. The reply is sorted into three cases. Code
 * 200 with data becomes Success. Code 200 without data, or any caught exception, becomes Error
 * with code 0. Any other code becomes Error with the server's code and message.
 */
package com.meta.biz.mgs.data

import com.meta.biz.mgs.data.model.MgsGameShareResult
import com.meta.lib.api.resolve.data.model.DataResult
import com.meta.lib.api.resolve.data.model.exception.ServerCodeResponseException
import com.meta.lib.api.resolve.data.model.exception.ServerResponseNullException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.logging.Logger2

internal fun MgsOverseasRepository.getMgsShareDataFlow(
    packageName: String,
    shareChannel: String,
    roomIdFromCp: String,
    roomShowNum: String,
    selfPackageName: String,
    gameId: String?
): Flow<DataResult<MgsGameShareResult>> = flow {
    // 构造请求参数
    val params = hashMapOf<String, String>().apply {
        put("packageName", packageName)
        put("shareChannel", shareChannel)
        put("roomIdFromCp", roomIdFromCp)
        put("roomShowNum", roomShowNum)
        put("selfPackageName", selfPackageName)
        // A null gameId is sent as an empty string, because the map holds only non-null String
        // values.
        put("gameId", gameId.orEmpty())
    }

    emit(
        try {
            // This runs inside the flow body, so the request happens only when the flow is
            // collected.
            val response = api.createMgsGameShare(params)

            if (response.code == 200) {
                val data = response.data
                if (data == null) {
                    Logger2.tag("--http--").info("code=200 but data is null")
                    DataResult.Error(0, "", ServerResponseNullException("data is null"))
                } else {
                    DataResult.Success(response.code, data)
                }
            } else {
                val msg = response.message
                Logger2.tag("--http--").info(msg)
                DataResult.Error(response.code, msg, ServerCodeResponseException(msg))
            }

        } catch (e: Exception) {
            Logger2.tag("--http--").error(e)
            DataResult.Error(0, "", e)
        }
    )
}
