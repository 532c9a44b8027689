package auth

import com.talrotix.gpark.data.model.LoginWay
import com.talrotix.gpark.data.model.user.OAuthResponse

/** Hears how a third-party sign-in started through [AuthManager.authorize] ended. */
interface AuthCallback {
    fun onAuthSuccess(authResult: OAuthResponse)

    fun onFailed(way: LoginWay, err: String?, errCode: Int, reason: String?)

    fun onCancel(way: LoginWay)
}
