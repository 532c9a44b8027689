/*
 * Measures app startup timing and reports it once as an analytics event. The Application hook
 * methods stamp wall-clock times around attach and create. register installs activity callbacks
 * that note whether the first created activity is a fresh MainActivity, and onFragmentAttached
 * notes whether the first attached fragment is MainFragment. reportLaunch checks those flags, the
 * skip flag and the activity referrer, then dispatches the durations, and each of its paths ends
 * in stopTracking, which unregisters the callbacks.
 */
package app.launch

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.fragment.BaseFragment
import app.util2.ReferrerChecker
import com.talrotix.gpark.ui.main.MainActivity
import com.talrotix.gpark.ui.main.MainFragment

object AppLaunchTracker {
    private var application: Application? = null

    private var launchStartTime = 0L
    private var attachBeforeTime = 0L
    private var attachAfterTime = 0L
    private var createBeforeTime = 0L
    private var createAfterTime = 0L

    private var reportSkipped = false
    /**
     * Null means no activity has been created yet; after the first one, it is never overwritten.
     */
    private var isMainActivity: Boolean? = null
    private var isRestoredActivity = false
    private var isMainFragment: Boolean? = null
    /**
     * Set by stopTracking; once true, fragment attachments are ignored.
     */
    private var isStopped = false

    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Only the first created activity decides whether the launch went straight to the main screen
            if (isMainActivity == null) {
                isMainActivity = activity is MainActivity
                if (isMainActivity == true) {
                    isRestoredActivity = savedInstanceState != null
                }
            }
        }
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    fun onAppAttachBefore() {
        Log.v("AppLaunchAnalytics", "handleAppOnAttachBefore")
        attachBeforeTime = System.currentTimeMillis()
    }

    fun onAppAttachAfter() {
        Log.v("AppLaunchAnalytics", "handleAppOnAttachAfter")
        attachAfterTime = System.currentTimeMillis()
    }

    fun onAppCreateBefore() {
        Log.v("AppLaunchAnalytics", "handleAppOnCreateBefore")
        createBeforeTime = System.currentTimeMillis()
    }

    fun onAppCreateAfter() {
        Log.v("AppLaunchAnalytics", "handleAppOnCreateAfter")
        createAfterTime = System.currentTimeMillis()
    }

    /**
     * Only the first BaseFragment attached before tracking stops decides the flag.
     */
    fun onFragmentAttached(fragment: BaseFragment) {
        if (isStopped) return
        if (isMainFragment == null) {
            isMainFragment = fragment is MainFragment
        }
    }

    fun reportLaunch(activity: Activity) {
        // A zero attachBeforeTime means onAppAttachBefore never ran or stopTracking already
        // cleared it, so a second call sends nothing.
        if (reportSkipped || attachBeforeTime <= 0) {
            stopTracking()
            return
        }
        // Report only a fresh launch into MainActivity and MainFragment
        if (isMainActivity != true ||
            isRestoredActivity ||
            isMainFragment != true
        ) {
            stopTracking()
            return
        }

        // A missing or empty referrer, or one that ReferrerChecker rejects, cancels the report.
        val referrerStr = activity.referrer?.toString()
        if (referrerStr.isNullOrEmpty() || !ReferrerChecker.isValidReferrer(referrerStr, activity)) {
            stopTracking()
            return
        }

        // Durations are in milliseconds, e.g. attach before 1000, after 1040, create before 1050
        // and after 1300 give app_attach_time 40, app_create_time 250 and app_init_time 300.
        val now = System.currentTimeMillis()
        val mainBootCostTime = now - launchStartTime
        val bootCostTime = now - attachBeforeTime
        val appInitTime = createAfterTime - attachBeforeTime
        val appAttachTime = attachAfterTime - attachBeforeTime
        val appCreateTime = createAfterTime - createBeforeTime

        EventTracker.dispatch(AnalyticsEvents.C_EVENT_APP_BOOT_COST_TIME) {
            put("bootCostTime", bootCostTime)
            put("splashBootCostTime", 0)
            put("mainBootCostTime", mainBootCostTime)
            put("app_init_time", appInitTime)
            put("app_attach_time", appAttachTime)
            put("app_create_time", appCreateTime)
        }
        stopTracking()
    }

    fun register(application: Application) {
        this.application = application
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }
    /**
     * Clearing attachBeforeTime makes later reportLaunch calls exit at the first check;
     * unregistering is skipped if register was never called.
     */
    fun stopTracking() {
        isStopped = true
        attachBeforeTime = 0L
        application?.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    /**
     * When true, the next reportLaunch sends nothing and stops tracking.
     */
    fun setSkipReport(skip: Boolean) {
        reportSkipped = skip
    }

    fun updateLaunchStartTime(time: Long) {
        launchStartTime = time
    }
}
