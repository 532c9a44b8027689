package login

import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import auth.AuthManager
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.data.model.LoginWay

/** Registers account-link screens for the sign-in outcomes, and starts a sign-in (reporting where it starts). */
object LoginTracker {

    fun register(actions: AccountLinkActions) = AuthManager.register(actions)

    fun unregister(actions: AccountLinkActions) = AuthManager.unregister(actions)

    fun trackLoginStart(way: LoginWay, gameId: String?, source: String, type: LoginType) {
        EventTracker.dispatch(AnalyticsEvents.C_LOGINPAGE_LOGIN_CLICK) {
            put("way", way.way)
            put("source", source)
            put("type", type.type)
            if (gameId != null) put("gamecode", gameId)
        }
        AuthManager.authorize(way, null, "", type, source)
    }
}
