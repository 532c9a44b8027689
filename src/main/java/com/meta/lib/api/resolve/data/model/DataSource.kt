package com.meta.lib.api.resolve.data.model

import com.meta.lib.api.resolve.data.model.exception.ServerCodeResponseException
import com.meta.lib.api.resolve.data.model.exception.ServerResponseNullException
import app.logging.Logger2
import kotlin.coroutines.cancellation.CancellationException

object DataSource {

    const val RESPONSE_CODE_SUCCESS = 200 //成功

    const val RESPONSE_CODE_TOKEN_INVALID = 401 //token失效

    /**
     * Runs the API call and wraps its result in a [DataResult].
     *
     * @param block the API call
     * @return Success with the data, or Error on a failed code, missing data or exception
     */
    suspend inline fun <T> getDataResultForApi(crossinline block: suspend () -> ApiResult<T>): DataResult<T> {
        return try {
            val resultData = block()
            when (resultData.code) {
                RESPONSE_CODE_SUCCESS -> {
                    // A 200 with null data becomes an Error with code 0, so callers never receive
                    // a Success holding null.
                    if (resultData.data == null) {
                        Logger2.tag("--http--").log("code=$RESPONSE_CODE_SUCCESS but data is null")
                        DataResult.Error(
                            0,
                            "",
                            ServerResponseNullException("data is null")
                        )
                    } else {
                        DataResult.Success(resultData.code, resultData.requireData)
                    }
                }

                else -> {
                    val msg = resultData.message
                    Logger2.tag("--http--").log(msg)
                    DataResult.Error(
                        resultData.code,
                        msg,
                        ServerCodeResponseException(msg)
                    )
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger2.tag("--http--").logException(e)
            DataResult.Error(0, "", e)
        }
    }

    /** The same as getDataResultForApi, under the name the MGS repositories use. */
    suspend inline fun <T> loadProcessor(crossinline block: suspend () -> ApiResult<T>): DataResult<T> = getDataResultForApi(block)
}
