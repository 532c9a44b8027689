package auth

import android.app.Activity
import app.login2.FacebookLoginLauncher
import app.login2.GoogleLoginLauncher
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.data.model.LoginWay
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Third-party sign-in: [authorize] hands a way on to its launcher, which opens that platform's sign-in
 * screen (GoogleCallbackActivity, FacebookCallbackActivity); the screen tells every registered
 * [AuthCallback] how it ended, through dispatch.LoginDispatcher.
 */
object AuthManager {
    internal val callbacks = CopyOnWriteArrayList<AuthCallback>()

    private val launchers = mapOf(LoginWay.Google to GoogleLoginLauncher(), LoginWay.Facebook to FacebookLoginLauncher())

    fun register(callback: AuthCallback) {
        callbacks.addIfAbsent(callback)
    }

    fun unregister(callback: AuthCallback) {
        callbacks.remove(callback)
    }

    /** [activity] null starts the platform's screen from the application; [clientID] is the screen's own to read. */
    fun authorize(way: LoginWay, activity: Activity?, clientID: String, type: LoginType, source: String? = null) {
        val launcher = launchers[way]
            ?: return callbacks.forEach { it.onFailed(way, "${way.way} sign-in is not offered", 0, "unsupported") }
        launcher.launch(activity, source, type)
    }
}
