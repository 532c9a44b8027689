/*
 * Contract for in-app store payments. isAvailable reports whether a store is present, and
 * createPayApi yields a PayApi that is initialized, queried for products and subscriptions, used
 * to pay, and then released or closed. Purchase outcomes arrive through the handleResult
 * callbacks, and purchase tokens are then acknowledged or consumed. Listener receives completion,
 * failure and cancellation for the flows started by startPay or launchPay.
 */
package sdk.bridge

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import com.talrotix.gpark.data.model.GooglePayResultData
import com.talrotix.gpark.data.model.GoogleProductResult
import com.talrotix.gpark.data.model.Product
import com.talrotix.gpark.data.model.pay.PayParams
import com.talrotix.gpark.data.model.pay.SubsData

interface MetaAppStoreHolder {

    /** 是否支持应用商店支付 */
    fun isSupported(): Boolean = true

    /** 判断当前应用商店是否存在  */
    fun isAvailable(context: Context): Boolean

    fun createPayApi(): PayApi

    fun createPayIntent(activity: Activity): Intent

    fun startPay(activity: Activity, listener: Listener)

    fun launchPay(intent: Intent, listener: Listener)

    suspend fun getToken(context: Context): String?

    interface Listener {
        fun onComplete()

        fun onFail(code: Exception)

        // Default no-op, so implementers override it only when they want report details.
        fun onReport(
            pkgName: String,
            appLabel: String,
            code: Int,
            msg: String,
            name: String, eventName: String
        ) = Unit

        fun onCancel()

        // Also a no-op by default, so only onComplete, onFail and onCancel must be implemented.
        fun onStart() = Unit
    }

    interface PayApi {

        fun init(application: Application, debug: Boolean)

        fun release()

        fun close()

        /**
         * Products come back as LiveData, so callers observe updates instead of getting a value at
         * once.
         */
        fun getProducts(): LiveData<List<Product>>

        fun getAllProducts(): LiveData<List<Product>>

        fun querySubs(
            subs: List<SubsData>,
            extensionInfo: String,
            callback: (Pair<String, List<Product>>) -> Unit
        )

        fun queryDetail(
            name: String?,
            resId: Int,
            index: Int,
            value: Int,
            color: Int,
            tag: String,
            callback: (Pair<Boolean, GoogleProductResult>) -> Unit
        )

        fun pay(activity: Activity, event: PayParams)

        /**
         * Takes five separate callbacks. Which of them fire for a purchase is decided by the
         * implementation.
         */
        fun handleResult(
            onSuccess: (GooglePayResultData) -> Unit,
            onFailure: (String, Int) -> Unit,
            onError: (String) -> Unit,
            onComplete: (GooglePayResultData) -> Unit,
            onResult: (Boolean) -> Unit
        )

        fun restore()

        suspend fun acknowledge(purchaseToken: String)

        fun consume(purchaseToken: String)
    }
}
