/*
 * Binds a Facebook identity from an OAuth response to the account and emits the result into a
 * flow. The request carries the user id, token and profile fields. Response handling matches the
 * email binding: Success needs code 200 and non-null data, and everything else becomes Failure.
 */
package app.data.repository

import android.content.Context
import android.os.SystemClock
import app.errors.ApiException
import app.data.base.Resource
import app.data.base.ResourceUtils
import app.logging.Logger2
import com.talrotix.gpark.data.model.user.OAuthResponse
import com.talrotix.gpark.data.model.user.ThirdBindRequest
import kotlinx.coroutines.flow.FlowCollector
import org.koin.core.context.GlobalContext

internal suspend inline fun FlowCollector<Resource<Boolean>>.bindByFacebook(userRepository: UserRepository, oauthResponse: OAuthResponse){
    val requestBody = ThirdBindRequest(
        "facebook",
        oauthResponse.userid,
        oauthResponse.token,
        oauthResponse.birthday,
        oauthResponse.gender,
        oauthResponse.name,
        oauthResponse.picture,
    )
    val res: Resource<Boolean> = try {
        // Elapsed time is attached only to code-200 results; non-200 failures carry the response
        // data instead.
        val networkTime = SystemClock.elapsedRealtime()
        getApiOf(userRepository).bindThirdParty(requestBody).let {
            val wasteTime = SystemClock.elapsedRealtime() - networkTime
            val msg = it.message
            if (it.code == 200) {
                val data = it.data
                if (data == null) {
                    Logger2.tag("--okhttp--").error("code=200 but data is null")
                    Resource.Failure(it.code, msg, null, wasteTime, null)
                } else {
                    Resource.Success(data, networkTime = wasteTime, message = msg)
                }
            } else {
                Logger2.tag("--okhttp--").error(msg)
                Resource.Failure(it.code, msg, null, data = it.data)
            }
        }
    } catch (ex: Exception) {
        Logger2.tag("--okhttp--").error(ex)
        // Any exception maps to code 0, with a message from ApiException that uses the Context
        // held by Koin.
        Resource.Failure(
            code = 0,
            message = ApiException.create(
                GlobalContext.get().get<Context>(),
                ex
            ),
            throwable = ex,
        )
    }
    // On failure, the sign-in helper's bindAccount is called with the Facebook token before the
    // failure is emitted.
    if (ResourceUtils.isFailure(res)) {
        getSignInHelper(userRepository).bindAccount(
            ThirdPartyPlatform.FaceBook,
            oauthResponse.token
        )
    }
    emit(res)
}
