/*
 * Fetches one player's info by open id within a game and emits the outcome into a flow as one
 * DataResult. The game id is checked first; only a usable id leads to a request, whose reply or
 * exception is then mapped to Success or Error.
 */
package com.meta.biz.mgs.data

import com.meta.biz.mgs.data.model.MgsPlayerInfo
import com.meta.lib.api.resolve.data.model.DataResult
import com.meta.lib.api.resolve.data.model.exception.ServerCodeResponseException
import com.meta.lib.api.resolve.data.model.exception.ServerResponseNullException
import kotlinx.coroutines.flow.FlowCollector
import app.logging.Logger2

suspend fun FlowCollector<DataResult<MgsPlayerInfo>>.getPlayerInfoByOpenId(
    service: MgsRepository,
    gameId: String?,
    openId: String
) {
    // A missing or zero game id is rejected without asking the server
    val result = if (gameId.isNullOrEmpty() || gameId == "0") {
        // This local rejection carries code 400 and message error_gameId but no exception, unlike
        // the other Error paths, so its error field is null.
        DataResult.Error(400, "error_gameId", null)
    } else {
        try {
            // gameId is smart-cast to non-null here because the isNullOrEmpty check above ruled
            // out null.
            val response = service.api.getPlayerInfoByOpenId(gameId, openId)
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
            Logger2.tag("--http--").e(e)
            DataResult.Error(0, "", e)
        }

    }
    emit(result)
}
