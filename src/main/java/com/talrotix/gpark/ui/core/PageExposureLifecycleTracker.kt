/*
 * Reports page exposure for a host's lifecycle. On resume, it logs the page, notes the wall-clock
 * time and tracks an exposure event. On pause, it sends the stay duration, passes it to the host
 * and fires any reward event whose cumulative playtime threshold is newly reached. The shared set
 * of active hosts keeps one observer per host until that host is destroyed.
 */
package com.talrotix.gpark.ui.core

import analytics.Analytics
import analytics.EventDefs
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import di.DependencyContext
import app.logging.Logger2 as Logger
import playtime.Reporter

internal class PageExposureLifecycleTracker(
    val pageName: String,
    private val host: PageExposureHost
) : DefaultLifecycleObserver {
    val reporter: Reporter by lazy {
        DependencyContext.get().registry().rootScope().resolve(Reporter::class, null, null)
    }

    init {
        // add returns false for a host already in the set, so a second tracker for the same host
        // is built but never attached to its lifecycle.
        if (activeHosts.add(host)) {
            host.lifecycle.addObserver(this)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        activeHosts.remove(host)
    }

    private var lastResumeTime = 0L

    override fun onResume(owner: LifecycleOwner) {
        Logger.withTag("PageExposureTracker").i("onResume pageName:%s", pageName)
        lastResumeTime = System.currentTimeMillis()
        Analytics.track(EventDefs.pageExposureEvent()) {
            put("pageName", pageName)
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        reporter.store.resetPlaytime()
        // Milliseconds since the last onResume: a resume at 10,000 and a pause at 13,500 give
        // 3,500.
        val dur = System.currentTimeMillis() - lastResumeTime
        Analytics.track(EventDefs.pageStayEvent()) {
            put("playtime", dur)
            put("pagename", pageName)
        }
        host.recordPlaytime(dur)

        //累计时长达到阈值时埋点
        val conditions = listOf(
            2 to EventDefs.reward2Event(),
            3 to EventDefs.reward3Event(),
            7 to EventDefs.reward7Event(),
        )
        val totalPlayTime = reporter.store.totalPlaytime
        // Each threshold is checked on its own, so a total of 4 fires the 2 and 3 events in one
        // pause if neither is claimed; markClaimed keeps each one from firing again.
        conditions.forEach { (requiredTime, event) ->
            if (totalPlayTime >= requiredTime && !reporter.store.isClaimed(requiredTime)) {
                Analytics.trackEvent(event)
                reporter.store.markClaimed(requiredTime)
            }
        }
    }

    companion object {
        private val activeHosts = mutableSetOf<PageExposureHost>()

        fun startTracking(host: PageExposureHost) {
            val pageName = host.pageName
            val enable = host.isExposureEnabled
            Logger.withTag("PageExposureTracker")
                .i("startReceiver pageName:%s, enable:%s", pageName, enable)
            if (enable) {
                // The instance is not kept here; its init block attaches it to the host's
                // lifecycle, which holds the reference.
                PageExposureLifecycleTracker(pageName, host)
            }
        }
    }
}
