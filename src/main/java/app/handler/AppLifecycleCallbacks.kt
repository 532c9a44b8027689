package app.handler

import android.app.Activity
import app.util2.SimpleActivityLifecycleCallbacks

/**
 * Counts started activities: the first start calls onEnterForeground, the last stop calls
 * onEnterBackground.
 */
abstract class AppLifecycleCallbacks : SimpleActivityLifecycleCallbacks() {

  private var startedCount = 0

  abstract fun onEnterBackground()

  abstract fun onEnterForeground()

  override fun onActivityStarted(activity: Activity) {
    if (startedCount++ == 0) onEnterForeground()
  }

  override fun onActivityStopped(activity: Activity) {
    if (startedCount > 0 && --startedCount == 0) onEnterBackground()
  }
}
