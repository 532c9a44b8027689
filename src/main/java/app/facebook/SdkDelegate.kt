/*
 * Holds no state of its own: each of the five overrides passes its arguments unchanged, in the
 * same order, to the matching AdManager call, so test mode, banner lifecycle and main-thread
 * dispatch behave as AdManager defines.
 */
package app.facebook

import android.app.Activity
import android.app.Application
import android.view.ViewGroup
import app.ad.AdManager
import sdk.bridge.AIMessageDaoImpl

/**
 * 把 [sdk.bridge.AIMessageDaoImpl] 的调用委托给 [AdManager] 的实现。
 */
class SdkDelegate : AIMessageDaoImpl {

    override fun initialize(application: Application, testMode: Boolean) {
        AdManager.initialize(application, testMode)
    }

    /**
     * lifecycleOwner is typed as a Lifecycle rather than a LifecycleOwner and is passed straight
     * through.
     */
    override fun showBanner(
        activity: Activity,
        container: ViewGroup,
        lifecycleOwner: androidx.lifecycle.Lifecycle,
        slotKey: String,
        analyzeAdKey: String,
        loadAdKey: String,
        adStateListener: AIMessageDaoImpl.EngineStageKey?,
    ) {
        AdManager.showBanner(activity, container, lifecycleOwner, slotKey, analyzeAdKey, loadAdKey, adStateListener)
    }

    override fun onActivityDestroy(activity: Activity) {
        AdManager.onActivityDestroy(activity)
    }

    override fun showRewarded(
        analyzeAdKey: String,
        loadAdKey: String,
        activity: Activity,
    ) {
        AdManager.showRewarded(analyzeAdKey, loadAdKey, activity)
    }

    override fun runOnMain(block: Runnable) {
        AdManager.runOnMain(block)
    }
}
