/*
 * Binds a Google account on the server and then locally, reporting the outcome through the given
 * flow collector. Fields from the OAuth response are mapped into a third-party bind request and
 * sent to the API. The reply becomes a Resource: Success only for code 200 with non-null data,
 * Failure for anything else, and a Failure with bizCode 0 when the call throws. A Failure is
 * emitted unchanged and ends the call; after a server success, signInHelper.bindAccount receives
 * the same token and a Success carrying true is emitted.
 */
package app.data.repository

import android.content.Context
import android.os.SystemClock
import app.errors.ApiException
import app.data.base.Resource
import app.data.base.isSuccess
import app.logging.Logger2
import com.talrotix.gpark.data.model.user.OAuthResponse
import com.talrotix.gpark.data.model.user.ThirdBindRequest
import kotlinx.coroutines.flow.FlowCollector
import org.koin.core.context.GlobalContext

internal suspend fun UserRepository.bindByGoogleSuspend(
    collector: FlowCollector<Resource<*>>,
    oauthResponse: OAuthResponse
) {
    val thirdBindRequest = ThirdBindRequest(
        thirdPart = "google",
        uid = oauthResponse.userid,
        thirdPayload = oauthResponse.token,
        birthday = oauthResponse.birthday,
        gender = oauthResponse.gender,
        nickname = oauthResponse.name,
        headImg = oauthResponse.picture
    )
    val message = "--okhttp--"
    val resourceData = try {
        // elapsedRealtime is monotonic, so wall-clock changes do not skew the cost; for example,
        // begin 1000 and end 1250 record 250 ms.
        val timeBegin = SystemClock.elapsedRealtime()
        val blockData = apiService.bindThirdParty(thirdBindRequest)
        val timeEnd = SystemClock.elapsedRealtime()
        val timeTotal = timeEnd - timeBegin
        val statusMessage = blockData.message
        // A 200 reply with null data still yields a Failure, so a Success here always carries a
        // payload.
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
            // The server's data is kept as errData so callers can read an error payload, and no
            // time cost is recorded on this branch.
            Logger2.tag(message).e(statusMessage)
            Resource.Failure(
                bizCode = blockData.code,
                bizMessage = statusMessage,
                errData = blockData.data
            )
        }
    } catch (e: Exception) {
        // Any exception from the request becomes a Failure with bizCode 0, and ApiException builds
        // its message from the Context held by Koin, so Koin must already be started.
        Logger2.tag(message).e(e)
        Resource.Failure(
            bizCode = 0,
            bizMessage = ApiException.errorMessage(GlobalContext.get().get<Context>(), e),
            errException = e
        )
    }
    // Only a server success reaches the local bind step.
    if (!resourceData.isSuccess()) {
        collector.emit(resourceData)
        return
    }
    // A failure while binding locally or emitting the result is reported as Success(false).
    runCatching {
        // The token passed here is the same one sent as thirdPayload in the request.
        signInHelper.bindAccount(ThirdPartyPlatform.Google, oauthResponse.token)
        val message = "getDataResult"
        run {
            Resource.Success(true, false)
        }.also {
            Logger2.tag(message).d("result:$it")
            // If this emit throws, onFailure emits again, so a collector may receive Success(true)
            // followed by Success(false).
            collector.emit(it)
        }
    }.onFailure {
        val message = "getDataResult"
        Resource.Success(false, false).also {
            Logger2.tag(message).d("result:$it")
            collector.emit(it)
        }
    }
}
