/*
 * Requests an audio token for a game and channel and emits the outcome into a flow as one
 * DataResult. Server codes, missing data and exceptions all become a result value, so the
 * collector gets a single emission per call.
 */
package com.meta.biz.mgs.data

import com.meta.biz.mgs.data.model.AudioToken
import com.meta.lib.api.resolve.data.model.DataResult
import com.meta.lib.api.resolve.data.model.exception.ServerCodeResponseException
import com.meta.lib.api.resolve.data.model.exception.ServerResponseNullException
import kotlinx.coroutines.flow.FlowCollector
import app.logging.Logger2

suspend fun FlowCollector<DataResult<AudioToken>>.getAudioToken(
    service: MgsRepository,
    gameId: String,
    channelName: String
) {
    val result = try {
        val response = service.api.getAudioToken(
            hashMapOf(
                "gameId" to gameId,
                "channelName" to channelName
            )
        )
        // Success needs both code 200 and non-null data; a 200 with null data becomes an Error
        // with code 0 and an empty message, like an exception, so only the exception type
        // separates the two.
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
    emit(result)
}
