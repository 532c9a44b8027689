/*
 * Supplies a lazily created BillingClientBridge as the pay API, reads the advertising id, and runs
 * a Google Sign-In flow through the pay-named methods. createPayIntent returns the sign-in intent,
 * and launchPay reads that intent's result, reporting the account's id token, id and display name
 * to the listener. startPay signs the current account out. Both flows share buildSignInOptions,
 * which requests an id token for the default_web_client_id resource plus the basic profile.
 */
package app.facebook

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.startup3.R
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import app.logging.Logger2
import sdk.bridge.MetaAppStoreHolder

class GoogleSignInBridge : MetaAppStoreHolder {

    /**
     * One bridge per holder; createPayApi returns the same instance every time, so the bridge's
     * init guard and caches are shared.
     */
    val billingClient: MetaAppStoreHolder.PayApi by lazy {
        BillingClientBridge()
    }

    override fun createPayApi(): MetaAppStoreHolder.PayApi = billingClient

    //获取广告位ID
    override suspend fun getToken(context: Context): String? {
        // Returns null when Play services is unavailable or when the advertising id lookup throws;
        // a thrown error is logged first.
        val avai =
            GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
        if (!avai) return null
        return runCatching {
            AdvertisingIdClient.getAdvertisingIdInfo(context).id
        }.onFailure { ex ->
            Logger2.logError(ex)
        }.getOrNull()
    }

    override fun createPayIntent(activity: Activity): Intent {
        val options = buildSignInOptions(activity)
        val client = GoogleSignIn.getClient(activity, options)
        return client.signInIntent
    }


    override fun isAvailable(context: Context): Boolean {
        val current = GoogleSignIn.getLastSignedInAccount(context)
        // True only when a last signed-in account exists and its isExpired is true. With no
        // account it returns false.
        return current != null && current.isExpired
    }

    /**
     * onStart fires only when sign-out succeeds; failure and cancellation go to onFail and
     * onCancel, and onComplete fires whatever the outcome.
     */
    override fun startPay(activity: Activity, callback: MetaAppStoreHolder.Listener) {
        val options = buildSignInOptions(activity)
        GoogleSignIn.getClient(activity, options)
            .signOut()
            .addOnSuccessListener { callback.onStart() }
            .addOnFailureListener { callback.onFail(it) }
            .addOnCanceledListener { callback.onCancel() }
            .addOnCompleteListener { callback.onComplete() }

    }
    fun buildSignInOptions(context: Context): GoogleSignInOptions {
        val clientId = context.getString(R.string.default_web_client_id)
        return GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(clientId)
            .requestProfile()
            .build()
    }

    /**
     * On success, nulls in idToken, id and displayName become empty strings, and the other slots
     * get 0 and empty strings. onComplete fires whatever the outcome.
     */
    override fun launchPay(intent: Intent, callback: MetaAppStoreHolder.Listener) {
        GoogleSignIn.getSignedInAccountFromIntent(intent)
            .addOnSuccessListener { account ->
                callback.onReport(
                    account.idToken ?: "",
                    account.id ?: "",
                    0,
                    "",
                    account.displayName ?: "",
                    ""
                )
            }
            .addOnFailureListener {
                // a message containing 12501 is reported as a cancel
                if (it.localizedMessage?.contains("12501") == true) {
                    callback.onCancel()
                    return@addOnFailureListener
                }
                callback.onFail(it)
            }
            .addOnCanceledListener {
                callback.onCancel()
            }
            .addOnCompleteListener {
                callback.onComplete()
            }
    }

}
