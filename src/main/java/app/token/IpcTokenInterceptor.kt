/*
 * Token interceptor that asks a TokenProvider, reached over IPC, for a new token when the base
 * class sees a 401.
 */
package app.token

import ipc.client.IPCClient
import app.logging.Logger2 as Logger
import service.TokenProvider

internal class IpcTokenInterceptor : TokenInterceptor() {

    override fun refreshToken(origin: String?): String? {
        // Any exception from looking up the provider or from the call is caught and logged, and
        // null is returned, which the base treats as refresh failure.
        val result = kotlin.runCatching {
            IPCClient.getInstance().getProvider(TokenProvider::class.java).getToken(origin)
        }
        result.onFailure { t ->
            Logger.tag("checkcheck_token").i("intercept ipc error $t")
        }
        return result.getOrNull()
    }

    override fun onTokenInvalid(token: String?) {}
}
