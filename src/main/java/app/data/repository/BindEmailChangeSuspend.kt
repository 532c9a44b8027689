/*
 * Changes the account email by passing a string map to modifyEmail. The map holds the new email,
 * the codes for the new and old addresses, and type "0". The reply becomes Success only for code
 * 200 with non-null data. A non-200 code, a 200 without data, or a thrown exception becomes a
 * Failure. On success the server data is replaced by a Success carrying true; otherwise that
 * Failure is emitted, so the collector gets at most one value per call.
 */
package app.data.repository

import android.content.Context
import android.os.SystemClock
import app.errors.ApiException
import app.data.base.Resource
import app.data.base.isSuccess
import app.logging.Logger2
import kotlinx.coroutines.flow.FlowCollector
import org.koin.core.context.GlobalContext

internal suspend fun UserRepository.bindEmailChangeSuspend(
    collector: FlowCollector<Resource<*>>,
    newEmail: String,
    newCode: String,
    oldCode: String
) {
    // All values are strings, so type is sent as the text "0".
    val map = mapOf(
        "newEmail" to newEmail,
        "newEmailCode" to newCode,
        "oldEmailCode" to oldCode,
        "type" to "0"
    )
    val message = "--okhttp--"
    val resourceData = try {
        val timeBegin = SystemClock.elapsedRealtime()
        val blockData = apiService.modifyEmail(map)
        val timeEnd = SystemClock.elapsedRealtime()
        val timeTotal = timeEnd - timeBegin
        val statusMessage = blockData.message
        // A 200 reply with null data is still treated as a Failure.
        if (blockData.code == 200) {
            if (blockData.data != null) {
                Resource.Success(
                    blockData.data,
                    bizMessage = statusMessage,
                    ioExecuteTimeCost = timeTotal
                )
            } else {
                Logger2.tag(message).e("code=200 but data is null")
                Resource.Failure(
                    bizCode = blockData.code,
                    bizMessage = statusMessage,
                    ioExecuteTimeCost = timeTotal
                )
            }
        } else {
            Logger2.tag(message).e(statusMessage)
            Resource.Failure(
                bizCode = blockData.code,
                bizMessage = statusMessage,
                errData = blockData.data
            )
        }
    } catch (e: Exception) {
        // A thrown exception is turned into a Failure with bizCode 0, with its message built from
        // the Koin-held Context.
        Logger2.tag(message).e(e)
        Resource.Failure(
            bizCode = 0,
            bizMessage = ApiException.errorMessage(GlobalContext.get().get<Context>(), e),
            errException = e
        )
    }
    // Callers only learn that the change succeeded, not the data the server returned.
    if (resourceData.isSuccess()) {
        run {
            Resource.Success(true, false)
        }.also {
            val message = "getDataResult"
            Logger2.tag(message).d("result:$it")
            collector.emit(it)
        }
        return
    }
    collector.emit(resourceData)
}
