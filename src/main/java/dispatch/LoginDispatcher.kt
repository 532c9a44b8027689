package dispatch

import android.os.Handler
import android.os.Looper
import auth.AuthCallback
import auth.AuthManager
import com.talrotix.gpark.data.model.LoginWay
import com.talrotix.gpark.data.model.user.OAuthResponse

/**
 * Hands what a platform's sign-in activity (Google, Facebook) learnt to the app's sign-in
 * listeners, those registered with [AuthManager], on the main thread.
 */
object LoginDispatcher {
    val callbacks = Callbacks()

    class Callbacks {
        fun forEachCallbackOnMainThread(block: (Callback) -> Unit) {
            Handler(Looper.getMainLooper()).post { AuthManager.callbacks.forEach { block(Callback(it)) } }
        }
    }

    /** One sign-in listener, told in the sign-in activities' terms. */
    class Callback(private val listener: AuthCallback) {
        fun succeed(response: OAuthResponse) = listener.onAuthSuccess(response)

        fun fail(way: LoginWay, message: String, code: Int, reason: String? = null) =
            listener.onFailed(way, message, code, reason)

        fun cancel(way: LoginWay) = listener.onCancel(way)
    }
}
