/*
 * Tracks how long a fullscreen avatar screen is shown for one category, using monotonic elapsed
 * time between each resume and the following pause.
 */
package com.talrotix.gpark.ui.editor

import analytics.Analytics
import analytics.EventDefs
import android.os.SystemClock
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class FullscreenAvatarAnalytics(
    owner: LifecycleOwner,
    private val categoryId: Long,
) : DefaultLifecycleObserver {

    private var resumeTime: Long = 0

    init {
        owner.lifecycle.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        owner.lifecycle.removeObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        resumeTime = SystemClock.elapsedRealtime()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        val now = SystemClock.elapsedRealtime()
        // A resume at 5,000 ms and a pause at 8,200 ms report a playtime of 3,200.
        val duration = now - resumeTime
        resumeTime = now
        Analytics.track(EventDefs.avatarShowEvent()) {
            put("show_categoryid", categoryId)
            put("playtime", duration)
        }
    }
}
