package mgs.interactor

import android.app.Activity
import android.app.Application
import androidx.fragment.app.FragmentActivity
import app.util2.SimpleActivityLifecycleCallbacks
import java.lang.ref.WeakReference

/**
 * The activity in front of this process: the last one resumed, held weakly, until it is destroyed.
 */
object ActivityTracker {
    @Volatile
    private var currentRef: WeakReference<Activity>? = null
    private var registeredWith: Application? = null

    val currentActivity: Activity? get() = currentRef?.get()

    val currentFragmentActivity: FragmentActivity? get() = currentActivity as? FragmentActivity

    fun getCurrentActivityRef(): WeakReference<Activity>? = currentRef

    @Synchronized
    fun init(application: Application) {
        if (registeredWith === application) return
        registeredWith = application
        application.registerActivityLifecycleCallbacks(object : SimpleActivityLifecycleCallbacks() {
            override fun onActivityResumed(activity: Activity) {
                currentRef = WeakReference(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                if (currentRef?.get() === activity) currentRef = null
            }
        })
    }
}
