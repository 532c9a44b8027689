/*
 * Asks the server to send an email code and emits one Resource with the outcome. It uses the same
 * timing, response mapping and exception handling as the report flow. The request parameters
 * depend on whether an email is given.
 */
package app.data.repository

import android.content.Context
import android.os.SystemClock
import android.text.TextUtils
import app.errors.ApiException
import app.data.base.Resource
import app.logging.Logger2
import kotlinx.coroutines.flow.FlowCollector
import org.koin.core.context.GlobalContext

internal suspend fun FlowCollector<Resource<Boolean>>.sendEmailFlow(
    email: String,
    scene: String,
    repository: AccountRepository,
) {
    // TextUtils.isEmpty treats null and "" alike, so with email "" and scene "x" the map is
    // {scene=x}; otherwise the scene goes under the key sendScene next to email.
    val params: Map<String, String> = if (TextUtils.isEmpty(email)) {
        mapOf(
            "scene" to scene
        )
    } else {
        mapOf(
            "email" to email,
            "sendScene" to scene
        )
    }
    val elapsedTime = SystemClock.elapsedRealtime()
    // The result is emitted outside the try so that errors from downstream collectors are not caught here
    val resource: Resource<Boolean> = try {
        val result = repository.getApiService().sendEmailCode(params)
        val nowTime = SystemClock.elapsedRealtime()
        if (result.code == 200) {
            @Suppress("SENSELESS_COMPARISON") if (result.data == null) {
                Logger2.tag("--okhttp--").e("code=200 but data is null")
                Resource.Error(result.code, result.message, elapsedTime = nowTime - elapsedTime)
            } else Resource.Success(
                result.data,
                elapsedTime = nowTime - elapsedTime,
                message = result.message,
            )
        } else {
            Logger2.tag("--okhttp--").e(result.message)
            // Unlike the case of a 200 reply with null data, this Error includes data and omits
            // the elapsed time.
            Resource.Error(result.code, result.message, data = result.data)
        }
    } catch (t: Exception) {
        Logger2.tag("--okhttp--").e(t)
        Resource.Error(0, ApiException.parse(GlobalContext.get().get<Context>(), t), t)
    }
    emit(resource)
}
