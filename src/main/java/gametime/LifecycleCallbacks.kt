package gametime

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * A lifecycle that joins a game's protocol registry (MWRegistry.registerChannel): it hears the
 * application's start, then its activities' callbacks and which activity is in front.
 */
abstract class LifecycleCallbacks {
    open fun onCreate(application: Application) {}
    open fun onApplicationCreated(application: Application) {}
    open fun onAfterApplicationCreated(application: Application) {}
    open fun onActivityCreated(activity: Activity) {}
    open fun onActivityStarted(activity: Activity) {}
    open fun onActivityResumed(activity: Activity) {}
    open fun onActivityPaused(activity: Activity) {}
    open fun onActivityStopped(activity: Activity) {}
    open fun onActivityDestroyed(activity: Activity) {}
    open fun onWindowActivityChanged(activity: Activity) {}
    open fun onCurrentActivityChanged(currentActivity: Activity) {}
    open fun onEnterEditModeView(activity: Activity) {}
    open fun onExitEditModeView(activity: Activity) {}

    /**
     * Binds this lifecycle to the application: its start hooks run now, its activity hooks as the
     * activities go; a resumed activity other than the last one is the new front one.
     */
    fun attach(application: Application) {
        onCreate(application)
        onApplicationCreated(application)
        onAfterApplicationCreated(application)
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            private var current: Activity? = null
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = this@LifecycleCallbacks.onActivityCreated(activity)
            override fun onActivityStarted(activity: Activity) = this@LifecycleCallbacks.onActivityStarted(activity)
            override fun onActivityResumed(activity: Activity) {
                this@LifecycleCallbacks.onActivityResumed(activity)
                if (current === activity) return
                current = activity
                onWindowActivityChanged(activity)
                onCurrentActivityChanged(activity)
            }
            override fun onActivityPaused(activity: Activity) = this@LifecycleCallbacks.onActivityPaused(activity)
            override fun onActivityStopped(activity: Activity) = this@LifecycleCallbacks.onActivityStopped(activity)
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {
                if (current === activity) current = null
                this@LifecycleCallbacks.onActivityDestroyed(activity)
            }
        })
    }
}
