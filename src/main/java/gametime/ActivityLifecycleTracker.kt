/*
 * Turns Activity callbacks into one androidx Lifecycle per Activity so that listeners which are
 * not activities can observe it. Each callback calls super and then forwards the matching event to
 * that activity's owner. The owner is created on the activity's first event. It is kept in a
 * WeakHashMap keyed by the activity, so the entry remains after ON_DESTROY until the activity can
 * be garbage-collected.
 */
package gametime

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import java.util.WeakHashMap

/**
 * Activity生命周期追踪者，非Activity的Listener可以用 [ActivityLifecycleOwner] 获取 Activity 的生命周期
 */
abstract class ActivityLifecycleTracker : LifecycleCallbacks() {
    /**
     * Weak keys keep this map from holding destroyed activities in memory; entries are never
     * removed explicitly.
     */
    private val activityLifecycleOwners = WeakHashMap<Activity, ActivityLifecycleOwner>()

    override fun onActivityCreated(activity: Activity) {
        super.onActivityCreated(activity)
        activity.getLifecycleOwner().handleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onActivityDestroyed(activity: Activity) {
        super.onActivityDestroyed(activity)
        activity.getLifecycleOwner().handleEvent(Lifecycle.Event.ON_DESTROY)
    }

    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
        activity.getLifecycleOwner().handleEvent(Lifecycle.Event.ON_PAUSE)
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        activity.getLifecycleOwner().handleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onActivityStarted(activity: Activity) {
        super.onActivityStarted(activity)
        activity.getLifecycleOwner().handleEvent(Lifecycle.Event.ON_START)
    }

    override fun onActivityStopped(activity: Activity) {
        super.onActivityStopped(activity)
        activity.getLifecycleOwner().handleEvent(Lifecycle.Event.ON_STOP)
    }

    private fun Activity.getLifecycleOwner(): ActivityLifecycleOwner {
        // A lookup that misses creates the owner and stores it, so later events reach the same
        // registry.
        return activityLifecycleOwners[this] ?: ActivityLifecycleOwner(this).also {
            activityLifecycleOwners[this] = it
        }
    }

    private inner class ActivityLifecycleOwner(activity: Activity) : LifecycleOwner {

        /**
         * Starts in the INITIALIZED state and moves only through the events passed to handleEvent.
         */
        private val registry = LifecycleRegistry(this)

        fun handleEvent(event: Lifecycle.Event) {
            registry.handleLifecycleEvent(event)
        }

        override val lifecycle: Lifecycle get() = registry
    }
}
