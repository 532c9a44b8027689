package login

import auth.AuthCallback
import com.talrotix.gpark.data.model.LoginWay
import com.talrotix.gpark.data.model.user.OAuthResponse

/**
 * A screen that links a third-party account: it hears, through [LoginTracker], how the platform's
 * sign-in ended (an answer to bind with, a failure, or a cancel).
 */
interface AccountLinkActions : AuthCallback {
    fun requestLink(way: LoginWay)

    fun requestLinkWithMessage(way: LoginWay, message: String, fromId: Int, detail: String?)

    fun handleOAuthResponse(payload: OAuthResponse)

    override fun onAuthSuccess(authResult: OAuthResponse) = handleOAuthResponse(authResult)

    override fun onFailed(way: LoginWay, err: String?, errCode: Int, reason: String?) =
        requestLinkWithMessage(way, err.orEmpty(), errCode, reason)

    override fun onCancel(way: LoginWay) = requestLink(way)
}
