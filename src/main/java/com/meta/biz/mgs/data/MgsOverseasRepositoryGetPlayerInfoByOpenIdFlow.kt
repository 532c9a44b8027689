/*
 * Fetches a player's info by openId for a given game. An unusable gameId is rejected first,
 * without touching the network. Otherwise the reply is mapped the same way as in the other
 * repository flows. Either way, exactly one DataResult is emitted.
 */
package com.meta.biz.mgs.data

import com.meta.biz.mgs.data.model.MgsPlayerInfo
import com.meta.lib.api.resolve.data.model.DataResult
import com.meta.lib.api.resolve.data.model.exception.ServerCodeResponseException
import com.meta.lib.api.resolve.data.model.exception.ServerResponseNullException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.logging.Logger2

internal fun MgsOverseasRepository.getPlayerInfoByOpenIdFlow(
    gameId: String?,
    openId: String
): Flow<DataResult<MgsPlayerInfo>> = flow {
    // Null, empty and the literal "0" all count as no game. For example, gameId "0" emits
    // Error(400, "error_gameId") with no exception attached.
    if (gameId.isNullOrEmpty() || gameId == "0"){
        emit(DataResult.Error(400,"error_gameId", null))
    }else{
        //满足请求api的条件要求
        emit(
            try {
                // The isNullOrEmpty check above smart-casts gameId to a non-null String here.
                val response = api.getPlayerInfoByOpenId(gameId,openId)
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

}
