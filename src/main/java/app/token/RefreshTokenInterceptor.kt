/*
 * Token interceptor that refreshes through the injected AccountStore. When the refresh yields
 * null, it posts a TokenInvalidEvent on the default EventBus.
 */
package app.token

import com.talrotix.gpark.data.model.event.TokenInvalidEvent
import org.greenrobot.eventbus.EventBus
import app.logging.Logger2 as Logger

internal class RefreshTokenInterceptor : TokenInterceptor() {

    override fun refreshToken(origin: String?): String? {
        return repository.refreshToken(origin)
    }

    override fun onTokenInvalid(token: String?) {
        Logger.tag("checkcheck_token")
            .d("${RefreshTokenInterceptor::class.java.simpleName} onRefreshTokenInValid token: ${if (token.isNullOrEmpty()) token else "***"}")
        val isTokenNullOrEmpty = token.isNullOrEmpty()
        // The event carries only whether the rejected token was null or empty.
        EventBus.getDefault().post(TokenInvalidEvent(isTokenNullOrEmpty))
    }
}
