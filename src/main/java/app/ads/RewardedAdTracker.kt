/*
 * Tracks the lifecycle of one MaxRewardedAd. Each event goes to the optional EngineStageKey
 * callback and to AdEventReporter, tagged with the unit id, network name and label. A completed
 * load shows the ad at once unless preloading is set. After the ad is hidden or fails to display,
 * preload() sets that flag and passes the tracker to onPreload. Reported load times are only
 * meaningful if setLoadStartTime is called before the load begins.
 */
package app.ads

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import app.ad.AdEventReporter
import app.adcallback.AdCallbacks.EngineStageKey
import app.logging.Logger2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd

class RewardedAdTracker(
    private val adUnitId: String,
    private val container: ViewGroup,
    private val lifecycle: Lifecycle,
    private val placementId: String,
    private val networkName: String,
    private val adLabel: String,
    private val rewardedAd: MaxRewardedAd,
    private var preloading: Boolean,
    private val onPreload: ((RewardedAdTracker)->Unit)?,
    private val callback: EngineStageKey? = null
): MaxRewardedAdListener {
    /**
     * Only the first click on this tracker is reported. The flag is never reset, but every click
     * still reaches callback.
     */
    private var clicked = false

    /**
     * Load durations are the current time minus this value. For example, a start at 1000 and a
     * load at 1750 reports 750 ms.
     */
    private var loadStartTime = 0L

    fun setLoadStartTime(time: Long) { loadStartTime = time }

    override fun onAdClicked(ad: MaxAd) {
        Logger2.debug.log("onAdClicked: $ad")
        if (!clicked) {
            clicked = true
            AdEventReporter.instance.reportClick(adUnitId, ad, networkName, adLabel)
        }
        callback?.onClick()
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        Logger2.debug.log("onAdDisplayFailed: $ad ${error.code}, ${error.message}")
        callback?.onError(error.message)
        AdEventReporter.instance.reportDisplayFailed(adUnitId, ad, networkName, adLabel, error)
        preload()
    }

    override fun onAdDisplayed(ad: MaxAd) {
        Logger2.debug.log("onAdDisplayed show: $ad")
        AdEventReporter.instance.reportDisplayed(adUnitId, ad, networkName, adLabel)
        callback?.onShown()
    }

    override fun onAdHidden(ad: MaxAd) {
        Logger2.debug.log("onAdHidden close: $ad")
        callback?.onHidden()
        AdEventReporter.instance.reportHidden(adUnitId, ad, networkName, adLabel)
        preload()
    }

    /**
     * The adUnitId parameter shadows the field, so the report uses the tracker's own id. The
     * format is given as REWARDED because no MaxAd exists when a load fails. Unlike a display
     * failure, this path does not preload.
     */
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        Logger2.debug.log("onAdLoadFailed: ${error.code} ${error.message}")
        callback?.onError(error.message)
        AdEventReporter.instance.reportLoadFailed(
            this.adUnitId, MaxAdFormat.REWARDED, networkName, adLabel,
            System.currentTimeMillis() - loadStartTime, error,
        )
    }

    override fun onAdLoaded(ad: MaxAd) {
        Logger2.debug.log("onAdLoaded success: $ad")
        AdEventReporter.instance.reportLoaded(adUnitId, ad, networkName, adLabel,
            System.currentTimeMillis() - loadStartTime)
        // With preloading false, the loaded ad is shown immediately in container at placementId.
        // Nothing in this class resets the flag, so after preload() runs, loads only cache the ad.
        if (!preloading) rewardedAd.showAd(placementId, null, container, lifecycle)
    }

    override fun onRewardedVideoCompleted(ad: MaxAd) { }

    override fun onRewardedVideoStarted(ad: MaxAd) {}

    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
        Logger2.debug.log("onUserRewarded: $ad ")
        callback?.onReward()
        AdEventReporter.instance.reportReward(adUnitId, ad, networkName, adLabel)
    }

    /**
     * preloading is set before onPreload is invoked, so the load it triggers is not shown
     * automatically.
     */
    fun preload() {
        Logger2.debug.log("preloadAd")
        preloading = true
        onPreload?.invoke(this)
    }
}
