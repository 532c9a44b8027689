/*
 * Calls the audio token endpoint for a game and channel, and emits one DataResult from the reply.
 * Each collection of the returned flow makes the request again. Success needs code 200 and
 * non-null data. A missing body or a thrown exception gives Error with code 0. Any other code
 * gives Error with the server's code and message.
 */
package com.meta.biz.mgs.data

import com.meta.biz.mgs.data.model.AudioToken
import com.meta.lib.api.resolve.data.model.DataResult
import com.meta.lib.api.resolve.data.model.exception.ServerCodeResponseException
import com.meta.lib.api.resolve.data.model.exception.ServerResponseNullException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.logging.Logger2

internal fun MgsOverseasRepository.getAudioTokenFlow(
    gameId: String,
    channelName: String
): Flow<DataResult<AudioToken>> = flow {
    val params = HashMap<String, String>().apply {
        put("gameId", gameId)
        put("channelName", channelName)
    }
    emit(
        try {
            val response = api.getAudioToken(params)
            if (response.code == 200) {
                val data = response.data
                if (data == null) {
                    Logger2.tag("--http--").info("code=200 but data is null")
                    // The catch branch below uses the same code 0 and empty message, so a 200 with
                    // no data differs from a thrown failure only by its exception type.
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
