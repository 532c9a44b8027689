/*
 * Receives connection results for BillingClientBridge. A successful setup triggers restore when
 * autoQuery was requested at init; a failed setup or a lost connection starts
 * retryBillingConnection.
 */
package app.facebook

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import app.logging.Logger2

class BillingSetupListener(
    private val autoQuery: Boolean,
    private val controller: BillingClientBridge
) : BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {

        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {

            Logger2.d("google_play_\u8fde\u63a5\u6210\u529f")
            if (autoQuery) {
                controller.restore()
            }
        } else {

            // The retry loop passes its own listener, which on success only logs, so a connection
            // recovered through retries does not run the autoQuery restore.
            controller.retryBillingConnection()
            Logger2.d("google_play_\u8fde\u63a5\u5931\u8d25 %s ", billingResult.debugMessage)
        }
    }

    override fun onBillingServiceDisconnected() {
        Logger2.d("google_play_\u8fde\u63a5\u5931\u8d25_onBillingServiceDisconnected")
        controller.retryBillingConnection()
    }
}
