/*
 * Contract for an SDK bridge that is initialized with the Application, attached to an Activity,
 * shows banners inside a parent view tied to a Lifecycle, opens landing and click links, and runs
 * Runnables through runOnUi.
 */
package sdk.bridge

import android.app.Activity
import android.app.Application
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle

interface AIMessageDaoImpl {

    fun init(mApp: Application, debug: Boolean)

    fun attach(mApp: Activity)

    fun showBanner(
        activity: Activity,
        parent: ViewGroup,
        lifecycle: Lifecycle,
        placement: String,
        bidData: String,
        apmData: String,
        listener: BannerListener
    )

    fun openLink(landingUrl: String, clickUrl: String, context: Activity)

    fun runOnUi(runnable: Runnable)


    /**
     * Banner outcomes such as show, click, reward, close, dismiss or an error message come back
     * here.
     */
    interface BannerListener {
        fun onShow()

        fun onClose()

        fun onClick()

        fun onReward()

        fun onError(message: String)

        fun onDismiss()
    }
}
