/*
 * Wraps a Koin-provided AuthService client for sign-out, ID tokens, expiry checks and third-party
 * binding, and maps a URL-based login confirmation from ApiService into a Resource. Every client
 * call goes through the lazy authService, while confirmLogin times the request and passes the
 * ApiResult to handleLoginResponse.
 */
package app.data.repository

import android.content.Context
import android.os.SystemClock
import bridge.AuthService
import com.talrotix.gpark.data.model.FireBaseIdToken
import kotlinx.coroutines.withTimeout
import app.errors.ApiException
import com.meta.lib.api.resolve.data.model.ApiResult
import app.data.base.Resource
import app.logging.Logger2 as Logger
import org.koin.core.context.GlobalContext
import app.api2.ApiService

class AuthRepository(
    private val api: ApiService,
) {

    /**
     * Resolved from the global Koin container on first access, so Koin must be started with an
     * AuthService before any method here runs.
     */
    private val authService by lazy {
        GlobalContext.get().get<AuthService>()
    }

    fun logout() {
        authService.authClient().signOut()
    }

    suspend fun getIdToken(key: String, force: Boolean): FireBaseIdToken? {
        // Only a forced fetch is bounded: after 20 000 ms withTimeout cancels it and throws
        // TimeoutCancellationException to the caller.
        return if (force) {
            withTimeout(20 * 1000L) {
                authService.authClient().getIdToken(key)
            }
        } else {
            authService.authClient().getIdToken(key)
        }
    }

    fun isTokenExpired(token: FireBaseIdToken?): Boolean {
        // A null token skips the block and the elvis fallback reports it as expired; for a
        // non-null token the return inside run exits with the computed flag.
        return token?.run {
            val diffTime = System.currentTimeMillis() - expirationTimestamp
            val expired = diffTime <= 0
            Logger.info(
                "hasTokenExpired: current time=[%s] token timestamp=[%s] diff=[%s]ms expired=%s",
                System.currentTimeMillis(),
                expirationTimestamp,
                diffTime,
                expired
            )
            Logger.tag("Test-IdToken").info("hasFirebaseTokenExpired current:${System.currentTimeMillis()} tokenTimestamp:${expirationTimestamp} diffTime:$diffTime expired:${expired}")
            return expired
        } ?: true
    }

    suspend fun unbindAccount(platform: ThirdPartyPlatform) {
        authService.authClient().unbindAccount(platform)
    }

    suspend fun bindAccount(platform: ThirdPartyPlatform, token: String) {
        authService.authClient().bindAccount(platform, token)
    }

    suspend fun bindThirdAccount(platform: ThirdPartyPlatform, tempToken: String) {
        authService.authClient().bindThirdAccount(platform, tempToken)
    }

    suspend fun confirmLogin(url: String): Resource<Any?> {
        return try {
            val start = SystemClock.elapsedRealtime()
            handleLoginResponse(api.fetchByUrl(url), start)
        } catch (e: Exception) {
            Logger.tag(LOG_TAG).exception(e)
            // Any exception from the fetch or the mapping becomes a Failure with code 0 and a
            // message that ApiException builds from the application Context.
            Resource.Failure(
                0,
                ApiException.getErrorMessage(GlobalContext.get().get<Context>(), e),
                e
            )
        }
    }

    private fun handleLoginResponse(
        response: ApiResult<Any?>, start: Long
    ): Resource<Any?> {
        val cost = SystemClock.elapsedRealtime() - start
        val msg = response.message
        // Only code 200 with non-null data is a Success; code 200 with null data yields
        // Failure(200, msg) with the cost, while other codes keep the response data but drop the
        // cost.
        return if (response.code == RESPONSE_CODE_SUCCESS) {
            if (response.data == null) {
                Logger.tag(LOG_TAG).error("code=200 but data is null")
                Resource.Failure(response.code, msg, costTime = cost)
            } else {
                Resource.Success(
                    response.data,
                    costTime = cost,
                    message = msg,
                )
            }
        } else {
            Logger.tag(LOG_TAG).error(msg)
            Resource.Failure(response.code, msg, data = response.data)
        }
    }

    private companion object {
        const val LOG_TAG = "--okhttp--"
        const val RESPONSE_CODE_SUCCESS = 200
    }
}
