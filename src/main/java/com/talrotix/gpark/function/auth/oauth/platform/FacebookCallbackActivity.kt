/*
 * Runs a Facebook sign-in through a FacebookLogin handler and reports the outcome to every
 * callback registered with LoginDispatcher, using forEachCallbackOnMainThread. onCreate reads
 * source and loginType from the launching intent and checks that the SDK is enabled before calling
 * login. The handler gets activity results forwarded from onActivityResult and is destroyed in
 * onDestroy. Cancel, failure and an empty token lead to cancel or fail calls and close the
 * activity. onReport wraps the returned identifiers in an OAuthResponse tagged with the stored
 * source and loginType.
 */
package com.talrotix.gpark.function.auth.oauth.platform

import android.content.Intent
import android.os.Bundle
import app.fragment.BaseActivity
import com.talrotix.gpark.data.model.LoginWay
import com.talrotix.gpark.data.model.user.OAuthResponse
import com.talrotix.gpark.databinding.ActivityOauthCallbackBinding
import dispatch.LoginDispatcher
import org.koin.core.context.GlobalContext
import app.resources.ResourceIds
import sdk.bridge.ApiResult2 as FacebookLogin
import timber.log.Timber
import app.storage3.viewBinding

class FacebookCallbackActivity : BaseActivity() {
    companion object

    /**
     * Copied from the launching intent in onCreate and set on the OAuthResponse built in onReport;
     * it is null when the extra is absent.
     */
    private var source: String? = null
    private var loginType: String? = null

    /**
     * Created on first access from the FacebookLogin instance held by Koin, so onActivityResult,
     * onDestroy and login all share this one handler.
     */
    val presenter: FacebookLogin.ActivityHandler by lazy {
        GlobalContext.get().get<FacebookLogin>().createHandler()
    }

    val binding by viewBinding(ActivityOauthCallbackBinding::inflate)
    override fun createBinding() = binding

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is forwarded so that the handler can finish the sign-in flow that
        // presenter.start began.
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        source = intent.getStringExtra("source")
        loginType = intent.getStringExtra("loginType")

        val loginSdk = GlobalContext.get().get<FacebookLogin>()
        // When the SDK is disabled, each callback gets fail with the unavailable message and code
        // 0, and the activity closes before login is called.
        if (!loginSdk.isEnabled()) {
            LoginDispatcher.callbacks.forEachCallbackOnMainThread {
                it.fail(LoginWay.Facebook, getString(ResourceIds.loginUnavailableMessage), 0)
            }
            finish()
            return
        }
        login()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    private fun login() {
        // If the handler is not ready, the FacebookLogin instance is released and login starts
        // again from the top.
        if (presenter.isReady() == false) {
            //token 失效
            logout()
            this.login()
            return
        }
        presenter.start(this, object : FacebookLogin.Listener {
            override fun onCancel() {
                LoginDispatcher.callbacks.forEachCallbackOnMainThread {
                    Timber.tag("DanVo_FacebookCallback").d("facebook login has cancel")
                    it.cancel(LoginWay.Facebook)
                }
                finish()
            }

            // A non-empty token only closes the activity here, because the success result reaches
            // callbacks through onReport.
            override fun onSuccess(token: String) {
                if (token.isEmpty()) {
                    LoginDispatcher.callbacks.forEachCallbackOnMainThread {
                        Timber.tag("DanVo_FacebookCallback").e("facebook login has error. error: token null")
                        it.fail(LoginWay.Facebook, getString(ResourceIds.loginErrorMessage), 0)
                    }
                    finish()
                    return
                }
                Timber.tag("DanVo_FacebookCallback").d("facebook login has success.")
                finish()
            }

            override fun onReport(
                token: String,
                openId: String,
                thirdId: Int,
                tt: String,
                unionId: String,
                appId: String
            ) {
                LoginDispatcher.callbacks.forEachCallbackOnMainThread {
                    // appId is not passed on, so the response gets an empty string in that
                    // position. This path does not call finish itself.
                    val metaOAuthResponse = OAuthResponse(
                        LoginWay.Facebook,
                        token,
                        openId,
                        thirdId,
                        tt,
                        unionId,
                        ""
                    ).apply {
                        this.source = this@FacebookCallbackActivity.source
                        this.loginType = this@FacebookCallbackActivity.loginType
                    }
                    it.succeed(metaOAuthResponse)
                }
            }

            override fun onFailure(error: Exception) {
                LoginDispatcher.callbacks.forEachCallbackOnMainThread {
                    // The exception's text goes only to the log, and callbacks receive the generic
                    // error message with code 0.
                    Timber.tag("DanVo_FacebookCallback").e("facebook login has error. error: $error")
                    it.fail(LoginWay.Facebook, getString(ResourceIds.loginErrorMessage), 0)
                }
                finish()
            }
        })
    }

    fun logout() {
        GlobalContext.get().get<FacebookLogin>().release()
    }
}
