package app.handler

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Counts started activities: the first start calls onEnterForeground, the last stop calls
 * onEnterBackground.
 */
abstract class AppLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

  private var startedCount = 0

  abstract fun onEnterBackground()

  abstract fun onEnterForeground()

  override fun onActivityStarted(activity: Activity) {
    if (startedCount++ == 0) onEnterForeground()
  }

  override fun onActivityStopped(activity: Activity) {
    if (startedCount > 0 && --startedCount == 0) onEnterBackground()
  }

  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

  override fun onActivityResumed(activity: Activity) {}

  override fun onActivityPaused(activity: Activity) {}

  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

  override fun onActivityDestroyed(activity: Activity) {}
}
