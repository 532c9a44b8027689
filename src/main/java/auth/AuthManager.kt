package auth

import android.app.Activity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.data.model.LoginWay
import com.talrotix.gpark.data.model.user.OAuthResponse
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Third-party sign-in: [authorize] asks the platform for the user's account and token (Google
 * through Play services, with the app's web client id) and tells every registered [AuthCallback]
 * how it ended.
 */
object AuthManager {
    internal val callbacks = CopyOnWriteArrayList<AuthCallback>()

    fun register(callback: AuthCallback) {
        callbacks.addIfAbsent(callback)
    }

    fun unregister(callback: AuthCallback) {
        callbacks.remove(callback)
    }

    fun authorize(way: LoginWay, activity: Activity, clientID: String, type: LoginType, source: String? = null) {
        if (way != LoginWay.Google) {
            callbacks.forEach { it.onFailed(way, "${way.way} sign-in is not offered", 0, "unsupported") }
            return
        }
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(clientID).requestEmail().build()
        GoogleSignIn.getClient(activity, options).silentSignIn().addOnCompleteListener { task ->
            val account = if (task.isSuccessful) task.result else null
            val error = task.exception
            when {
                account != null -> {
                    val response = OAuthResponse(way, account.idToken.orEmpty(), account.id.orEmpty(),
                        name = account.displayName.orEmpty(), picture = account.photoUrl?.toString().orEmpty())
                    response.loginType = type.type
                    response.source = source
                    callbacks.forEach { it.onAuthSuccess(response) }
                }
                (error as? ApiException)?.statusCode == GoogleSignInStatusCodes.SIGN_IN_CANCELLED ->
                    callbacks.forEach { it.onCancel(way) }
                else -> callbacks.forEach {
                    it.onFailed(way, error?.message, (error as? ApiException)?.statusCode ?: 0, error?.javaClass?.simpleName)
                }
            }
        }
    }
}
