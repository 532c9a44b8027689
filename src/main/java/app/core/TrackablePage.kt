/*
 * A lifecycle owner that names itself, is enabled and ignores durations by default, and can start
 * its own exposure tracking.
 */
package app.core

import androidx.lifecycle.LifecycleOwner

/**
 * 可追踪页面
 */
interface TrackablePage : LifecycleOwner {
    //获取当前页面的名称
    val pageName: String

    //是否可用
    fun isEnabled() = true

    //记录时常
    fun recordDuration(duration: Long) = Unit

    //开始追踪当前页面的曝光
    fun startExposureTracking() {
        PageExposureTracker.startTracking(this)
    }
}
