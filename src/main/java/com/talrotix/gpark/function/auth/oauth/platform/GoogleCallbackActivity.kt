/*
 * Runs a Google sign-in, or a sign-out alone, through the GoogleLogin instance from Koin and
 * reports results to LoginDispatcher callbacks via forEachCallbackOnMainThread. onCreate reads
 * isLogin, source and loginType, and fails all callbacks if the SDK is unsupported. For a sign-out
 * it calls logout without registering a launcher. For a sign-in it registers resultLauncher, first
 * signs out when presenter.isAvailable is true, and then launchSignIn sends the intent from
 * createPayIntent through the launcher. handleLoginResult turns the returned intent's outcome into
 * cancel, fail or succeed calls and closes the activity.
 */
package com.talrotix.gpark.function.auth.oauth.platform

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import app.fragment.BaseActivity
import com.talrotix.gpark.data.model.LoginWay
import com.talrotix.gpark.data.model.user.OAuthResponse
import com.talrotix.gpark.databinding.ActivityOauthCallbackBinding
import dispatch.LoginDispatcher
import org.koin.core.context.GlobalContext
import app.resources.ResourceIds
import sdk.bridge.MetaAppStoreHolder as GoogleLogin
import timber.log.Timber
import app.storage3.viewBinding

class GoogleCallbackActivity : BaseActivity() {
    companion object

    /**
     * Pass-through contract: the input intent is launched unchanged, and the returned data intent
     * is handed back whatever the result code is. As a result, handleLoginResult also runs for
     * cancelled results.
     */
    class IntentResultContract : ActivityResultContract<Intent, Intent?>() {
        override fun createIntent(context: Context, input: Intent): Intent = input

        override fun parseResult(resultCode: Int, intent: Intent?): Intent? = intent
    }

    /**
     * Non-null from registration in onCreate until onDestroy unregisters it. It stays null on the
     * unsupported and sign-out paths.
     */
    private var resultLauncher: ActivityResultLauncher<Intent>? = null
    private var source: String? = null
    private var loginType: String? = null

    val binding by viewBinding(ActivityOauthCallbackBinding::inflate)
    override fun createBinding() = binding

    val presenter: GoogleLogin by lazy { GlobalContext.get().get<GoogleLogin>() }

    override fun finish() {
        super.finish()
        // Passing zero for both animations turns off the transition on every finish call in this
        // class.
        overridePendingTransition(0, 0)
    }

    private fun log(message: String) {
        Timber.tag("GoogleCallbackActivity").d(message)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Defaults to true, so an intent without this extra starts a sign-in.
        val isLogin = intent.getBooleanExtra("isLogin", true)
        this.source = intent.getStringExtra("source")
        this.loginType = intent.getStringExtra("loginType")
        if (!this.presenter.isSupported()) {
            LoginDispatcher.callbacks.forEachCallbackOnMainThread {
                it.fail(LoginWay.Google, getString(ResourceIds.loginUnavailableMessage), 0, "SDK disabled")
            }
            finish()
            return
        }
        if (!isLogin) {
            logout {}
            return
        }
        //resultLauncher 必须在 onResume 之前注册，否则异常退出
        resultLauncher = registerForActivityResult(IntentResultContract()) {
            handleLoginResult(it)
        }
        // With an existing account, logout runs with keepOpen set to true so the activity stays
        // open, and sign-in starts from onDone.
        if (presenter.isAvailable(this)) {
            log("Google has account. account：isExpired")
            logout(true) {
                launchSignIn()
            }
        } else {
            launchSignIn()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        resultLauncher?.unregister()
        resultLauncher = null
    }

    fun launchSignIn() {
        val signInIntent = presenter.createPayIntent(this)
        // A null launcher means registration did not happen in onCreate, so the activity closes
        // without launching the intent.
        if (resultLauncher == null) {
            finish()
            return
        }
        resultLauncher?.launch(signInIntent)
    }

    /**
     * keepOpen decides whether each listener event closes the activity. onDone runs only from
     * onStart and onFail, so cancel and complete do not go on to the next step.
     */
    fun logout(keepOpen: Boolean = false, onDone: () -> Unit) {
        presenter.startPay(this, object : GoogleLogin.Listener {
            override fun onCancel() {
                if (!keepOpen) finish()
                log("Google logout has cancel.")
            }

            override fun onComplete() {
                if (!keepOpen) finish()
                log("Google logout has complete.")
            }

            override fun onStart() {
                if (!keepOpen) finish()
                log("Google logout has success.")
                onDone()
            }

            override fun onFail(e: Exception) {
                if (!keepOpen) finish()
                log("Google logout has failure. error：$e")
                onDone()
            }
        })
    }

    fun handleLoginResult(intent: Intent?) {
        // A null result intent is replaced with an empty Intent, so launchPay always receives a
        // non-null intent.
        presenter.launchPay(intent ?: Intent(), object : GoogleLogin.Listener {
            override fun onCancel() {
                finish()
                LoginDispatcher.callbacks.forEachCallbackOnMainThread {
                    log("Google login has cancel.")
                    it.cancel(LoginWay.Google)
                }
            }

            // Complete only closes the activity and logs. Results reach callbacks through
            // onCancel, onFail and onReport.
            override fun onComplete() {
                finish()
                log("Google login has complete.")

            }

            override fun onFail(e: Exception) {
                finish()
                LoginDispatcher.callbacks.forEachCallbackOnMainThread {
                    log(
                        "Google login has failure. error：$e"
                    )
                    // The last argument is the exception's simple class name; for example, an
                    // IllegalStateException gives "IllegalStateException".
                    it.fail(
                        LoginWay.Google,
                        getString(ResourceIds.loginErrorMessage),
                        0,
                        e.javaClass.simpleName
                    )
                }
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
                    // The empty-token check runs inside the per-callback block. Each callback
                    // therefore gets fail, and the labelled return skips only that callback's
                    // succeed.
                    if (token.isEmpty()) {
                        log(
                            "Google login has failure. error：$token"
                        )
                        it.fail(
                            LoginWay.Google,
                            getString(ResourceIds.loginErrorMessage),
                            0,
                            "Empty token."
                        )
                        return@forEachCallbackOnMainThread
                    }
                    // Unlike the Facebook flow, appId from the listener is passed into the
                    // response.
                    val metaOAuthResponse = OAuthResponse(
                        LoginWay.Google,
                        token,
                        openId,
                        thirdId,
                        tt,
                        unionId,
                        appId
                    ).apply {
                        this.source = this@GoogleCallbackActivity.source
                        this.loginType = this@GoogleCallbackActivity.loginType
                    }
                    it.succeed(metaOAuthResponse)
                    log(
                        "Google login has success."
                    )
                }
                // finish is called once, outside the per-callback block, on both the empty-token
                // path and the success path.
                finish()
            }
        })
    }
}
