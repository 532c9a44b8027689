/*
 * Binds an email address to the account as a third-party login and emits the outcome into a flow
 * as a Resource. The request goes through the repository's API. A 200 response with data becomes
 * Success. A 200 without data, any other code, or a thrown exception becomes Failure.
 */
package app.data.repository

import android.content.Context
import android.os.SystemClock
import app.errors.ApiException
import app.data.base.Resource
import app.data.base.ResourceUtils
import app.logging.Logger2
import com.talrotix.gpark.data.model.user.ThirdBindRequest
import kotlinx.coroutines.flow.FlowCollector
import org.koin.core.context.GlobalContext

private suspend inline fun FlowCollector<Resource<Boolean>>.bindByEmail(userRepository: UserRepository, email:String, verificationCode:String){
    val requestBody = ThirdBindRequest("email", email, verificationCode)
    val res: Resource<Boolean> = try {
        // Start time comes from the monotonic clock; the elapsed milliseconds are attached only on
        // the code-200 paths.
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
        // Exceptions map to code 0, with a message built by ApiException from the Context held by
        // Koin.
        Resource.Failure(
            code = 0,
            message = ApiException.create(
                GlobalContext.get().get<Context>(),
                ex
            ),
            throwable = ex,
        )
    }
    if (ResourceUtils.isFailure(res)) {
        Logger2.tag("getDataResult").d("result:$res")
        emit(res)
    }
    else {
        emit(res)
    }
}
