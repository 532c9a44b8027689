/*
 * Turns suspend calls into DataResult values: one maps a nullable return to Success or Error, the
 * other unpacks an ApiResult by its code. Both rethrow coroutine cancellation and turn any other
 * exception into an Error with code 0.
 */
package com.meta.biz.mgs.data.model

import app.logging.Logger2 as Logger
import kotlin.coroutines.cancellation.CancellationException

object DataSource {

    const val RESPONSE_CODE_SUCCESS = 200
    const val RESPONSE_CODE_TOKEN_INVALID = 401

    suspend inline fun <T> getDataResult(
        isCache: Boolean = false,
        function: suspend () -> T?
    ): DataResult<T> {
        return try {
            function()
                ?.let {
                    DataResult.Success(it, isCache)
                }
                ?: run {
                    DataResult.Error(0, "Data null")
                }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            DataResult.Error(0, "Crash", e)
        }.also {
            Logger.tag("getDataResult").d("result:$it")
        }
    }

    suspend inline fun <T> getDataResultForApi(function: suspend () -> ApiResult<T>): DataResult<T> {
        return try {
            val result = function()
            // Only code 200 counts as success; e.g. code 401 with message "x" becomes Error(401,
            // "x").
            if (result.code == RESPONSE_CODE_SUCCESS) {
                if (result.data == null) {
                    Logger.tag("--http--").e("code=200 but data is null")
                    DataResult.Error(0, "Data Null")
                } else
                    DataResult.Success(result.data)
            } else {
                val code = result.code
                val msg = result.message
                Logger.tag("--http--").e(msg)
                DataResult.Error(code, msg)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.tag("--http--").e(e)
            DataResult.Error(0, "Crash", e)
        }
    }
}
