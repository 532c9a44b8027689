/*
 * Connects the Facebook SDK to the app's ApiResult2 interface. It covers SDK start-up with
 * optional debug logging, app-event logging, a login flow for each screen, logout and sharing.
 * enable must run before trackEvent has any effect, because enable creates appEventsLogger. Each
 * handler from createHandler owns a CallbackManager and registers a login callback on the shared
 * LoginManager in start. The host must forward onActivityResult for that callback to fire.
 */
package app.facebook

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.facebook.LoggingBehavior
import com.facebook.FacebookCallback
import com.facebook.FacebookSdk as CrashConfig
import com.facebook.FacebookException
import com.facebook.CallbackManager
import com.facebook.GraphResponse
import app.logging.Logger2
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.appevents.AppEventsLogger
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.talrotix.gpark.function.share.FacebookShareHandlerActivity
import org.json.JSONObject
import sdk.bridge.ApiResult2

class FacebookHandler : ApiResult2 {

    /**
     * Stays null until enable runs, so trackEvent drops any event sent before then.
     */
    private var appEventsLogger: AppEventsLogger? = null

    /**
     * Lazy, so LoginManager is fetched only on first use; onDestroy avoids touching it while
     * CrashConfig is not initialized.
     */
    private val loginManager by lazy { LoginManager.getInstance() }

    /**
     * Initializes [CrashConfig] and sets the application id.
     */
    override fun setup(application: Application) {
        CrashConfig.sdkInitialize(application)
        CrashConfig.setApplicationId(app.startup3.MetaApi.APP_ID)
    }

    override fun trackEvent(eventName: String, parameters: Bundle?) {
        appEventsLogger?.logEvent(eventName, parameters)
    }

    /**
     * Logs the "event_hh" event with a logger created for [context].
     *
     * @param context context used to create the logger
     * @param scene   not used
     */
    override fun configure(context: Context, scene: String) {
        // A fresh logger separate from appEventsLogger is made here, so this works even before
        // enable; flush pushes the queued event out immediately.
        val logger = AppEventsLogger.newLogger(context, app.startup3.MetaApi.APP_ID)
        logger.logEvent("event_hh")
        logger.flush()
    }

    override fun enable(application: Application, enableLog: Boolean) {
        // Debug output is only switched on when enableLog is set, and INCLUDE_ACCESS_TOKENS puts
        // token values into that output.
        if (enableLog) {
            CrashConfig.setIsDebugEnabled(true)
            CrashConfig.addLoggingBehavior(LoggingBehavior.REQUESTS)
            CrashConfig.addLoggingBehavior(LoggingBehavior.INCLUDE_ACCESS_TOKENS)
            CrashConfig.addLoggingBehavior(LoggingBehavior.INCLUDE_RAW_RESPONSES)
            CrashConfig.addLoggingBehavior(LoggingBehavior.CACHE)
            CrashConfig.addLoggingBehavior(LoggingBehavior.APP_EVENTS)
        }

        CrashConfig.sdkInitialize(application)

        // Create the logger used by logEvent
        AppEventsLogger.activateApp(application, app.startup3.MetaApi.APP_ID)
        appEventsLogger = AppEventsLogger.newLogger(application, app.startup3.MetaApi.APP_ID)
    }

    /** Facebook sign-in runs only once the SDK has started (it needs the app's Facebook app id). */
    override fun isEnabled() = CrashConfig.isInitialized()

    /**
     * Each call yields an independent handler with its own lazily created CallbackManager, which
     * start registers and onDestroy unregisters.
     */
    override fun createHandler(): ApiResult2.ActivityHandler = object : ApiResult2.ActivityHandler {
        private val flow by lazy { CallbackManager.Factory.create() }
        override fun start(activity: Activity, callback: ApiResult2.Listener) {
            loginManager.apply {
                setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK)

                registerCallback(flow, object : FacebookCallback<LoginResult> {

                    override fun onSuccess(result: LoginResult) {
                        val token = result.accessToken
                        val userId = token.userId
                        // The profile request is asynchronous, so callback.onSuccess below runs
                        // before onReport; with an empty user id no onReport follows at all.
                        if (userId.isNotEmpty()) requestProfile(token, callback)

                        callback.onSuccess(userId)
                    }

                    override fun onCancel() = callback.onCancel()
                    override fun onError(exception: FacebookException) = callback.onFailure(exception)

                    private fun requestProfile(token: AccessToken, callback: ApiResult2.Listener) {
                        val request = GraphRequest.newMeRequest(token) { obj, resp ->
                            fetchProfile(callback, token, obj, resp)
                        }
                        request.parameters = Bundle().apply {
                            putString("fields", "id,birthday,gender,name,email,picture")
                        }
                        request.executeAsync()
                    }

                    private fun fetchProfile(
                        callback: ApiResult2.Listener,
                        token: AccessToken,
                        obj: JSONObject?,
                        response: GraphResponse?
                    ) {
                        Logger2.log("facebook getProfile -> $response")
                        runCatching {
                            // Any throwable in this block, a null obj included, goes to onFailure,
                            // which reports the token with gender 0 and empty strings.
                            if (obj == null) throw IllegalArgumentException("Get profile failed,Graph response is null")

                            val fbGender = obj.optString("gender")
                            // Example: "male" gives 1, "female" gives 2, and a missing field or
                            // any other value gives 0.
                            val gender = if (fbGender == "male") 1 else if (fbGender == "female") 2 else 0
                            val birthday = obj.optString("birthday")
                            val fullName = obj.optString("name")
                            val picture = obj.optJSONObject("picture")
                            val pictureUrl = picture?.optJSONObject("data")?.optString("url")
                            callback.onReport(token.userId, token.token, gender, birthday, fullName, "")
                        }.onFailure {
                            callback.onReport(token.userId, token.token, 0, "", "", "")
                        }
                    }
                })
                // Login starts only after the callback is registered, asking just for
                // public_profile; the outcome arrives through flow.onActivityResult.
                logInWithReadPermissions(activity, listOf("public_profile"))
            }
        }

        override fun onDestroy() {
            // Without the SDK started the login manager can't be had (and no login registered on it).
            if (CrashConfig.isInitialized()) loginManager.unregisterCallback(flow)
        }

        // Returns null when there is no current token, otherwise whether it has expired, so true
        // means the stored token is expired.
        override fun isReady(): Boolean? = AccessToken.getCurrentAccessToken()?.isExpired

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            // The host activity must pass its results here, or the callback registered in start
            // never fires.
            flow.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun release() {
        // logOut clears the current access token held by the shared LoginManager, so isReady on
        // any handler then returns null.
        loginManager.logOut()
    }

    override fun handleUri(context: Context, imageUri: Uri?, contentUrl: String) =
        FacebookShareHandlerActivity.start(context, imageUri, contentUrl)
}
