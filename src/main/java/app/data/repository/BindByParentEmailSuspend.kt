/*
 * Binds a parent email to the account by sending a third-party bind request with thirdPart
 * "parentEmail", the email as uid and the verification code as payload. The reply becomes Success
 * only for code 200 with non-null data. Any other code, a 200 without data, or a thrown exception
 * becomes a Failure. On success the server data is dropped and a Success carrying true is emitted
 * instead; on failure the Failure itself is emitted, so each call sends at most one value.
 */
package app.data.repository

import android.content.Context
import android.os.SystemClock
import app.errors.ApiException
import app.data.base.Resource
import app.data.base.isSuccess
import app.logging.Logger2
import com.talrotix.gpark.data.model.user.ThirdBindRequest
import kotlinx.coroutines.flow.FlowCollector
import org.koin.core.context.GlobalContext

internal suspend fun UserRepository.bindByParentEmailSuspend(
    collector: FlowCollector<Resource<*>>,
    email: String,
    code: String
) {
    // Only three fields are set, and the rest take the request type's defaults.
    val thirdBindRequest = ThirdBindRequest(
        thirdPart = "parentEmail",
        uid = email,
        thirdPayload = code
    )
    val message = "--okhttp--"
    val resourceData = try {
        val timeBegin = SystemClock.elapsedRealtime()
        val blockData = apiService.bindThirdParty(thirdBindRequest)
        val timeEnd = SystemClock.elapsedRealtime()
        // This difference in milliseconds is attached only to the 200 branches.
        val timeTotal = timeEnd - timeBegin
        val statusMessage = blockData.message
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
        // Thrown exceptions are marked with bizCode 0, and errException keeps the cause for
        // callers.
        Logger2.tag(message).e(e)
        Resource.Failure(
            bizCode = 0,
            bizMessage = ApiException.errorMessage(GlobalContext.get().get<Context>(), e),
            errException = e
        )
    }
    // Returning early keeps the raw server Resource from being emitted after the boolean result.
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
    // Here resourceData is a Failure from one of the branches above.
    collector.emit(resourceData)
}
