/*
 * Measures how long a page stays resumed and reports it through analytics events, and also fires
 * one-time day-count milestone events. startTracking builds a tracker only for enabled pages. The
 * tracker observes the page's lifecycle: it timestamps on resume, and on pause it dispatches the
 * elapsed time, hands it to the page and checks the milestones. A shared set of pages keeps at
 * most one observing tracker per page until that page is destroyed.
 */
package app.core

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.cache.local.AppDataStore
import app.di.ServiceLocator
import app.logging.Logger2

class PageExposureTracker(
    private val pageName: String,
    private val page: TrackablePage
) : DefaultLifecycleObserver {

    /**
     * Resolved from the service locator on first use, which happens in the first onPause.
     */
    private val analytics: AppDataStore by lazy {
        ServiceLocator.get().get<AppDataStore>()
    }

    //当前页面资源进入的时间
    private var startTime: Long = 0

    /**
     * Only the first tracker for a page registers; a duplicate made while the page is in the set
     * never observes anything.
     */
    init {
        //为生命周期注册当前的PageExposureTracker生命周期感知管理
        if (activeTrackers.add(page)) {
            page.lifecycle.addObserver(this)
        }
    }

    /**
     * Removing the page lets a later startTracking for the same page attach a new observer.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        //生命周期感知管理销毁时，也需要清除
        activeTrackers.remove(page)
    }

    override fun onResume(owner: LifecycleOwner) {
        //记录当前页面进入的时间
        Logger2.logger("PageExposureTracker").log("onResume pageName:%s", pageName)
        startTime = System.currentTimeMillis()
        EventTracker.dispatch(AnalyticsEvents.EVENT_GAME_AVATAR_END) {
            this["pageName"] = pageName
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        analytics.getAnalyticsHelper().clearPlayDuration()
        // Milliseconds since the last onResume; resumed at 10000 and paused at 12500 gives 2500.
        val duration = System.currentTimeMillis() - startTime
        EventTracker.dispatch(AnalyticsEvents.C_IM_CHAT_CLICK) {
            this["playtime"] = duration
            this["pagename"] = pageName
        }

        //当页面暂停时，告诉trackablePage停留的时长
        page.recordDuration(duration)
        // Each threshold fires once: with dayCount 5 on a first pause, 2, 3 and 4 fire and are
        // marked, 8 waits, and later pauses skip the marked ones.
        val dayCount = analytics.getAnalyticsHelper().getDayCount()
        for ((target, event) in listOf(
            2 to AnalyticsEvents.EVENT_SHOW_PAGE_CONFIRM_CLICK,
            3 to AnalyticsEvents.SECURITY_ACCOUNT_RESULT,
            4 to AnalyticsEvents.SECURITY_BINDEMAIL_RESULT,
            8 to AnalyticsEvents.SECURITY_CHANGEEMAIL_RESULT,
        )) {
            if (dayCount >= target && !analytics.getAnalyticsHelper().isDayCountTracked(target)) {
                EventTracker.track(event)
                analytics.getAnalyticsHelper().setDayCountTracked(target)
            }
        }
    }

    companion object {
        /**
         * Pages that currently have an observing tracker, shared by all trackers.
         */
        private val activeTrackers = mutableSetOf<TrackablePage>()
        fun startTracking(page: TrackablePage) {
            val pageName = page.pageName
            val enable = page.isEnabled()
            Logger2.logger("PageExposureTracker").log("startReceiver pageName:%s, enable:%s", pageName, enable)
            // Disabled pages get no tracker at all.
            if (!enable) {
                return
            }
            PageExposureTracker(pageName, page)
        }
    }
}
