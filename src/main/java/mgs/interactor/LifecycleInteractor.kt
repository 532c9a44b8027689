package mgs.interactor

import android.app.Activity
import android.app.Application
import app.util2.SimpleActivityLifecycleCallbacks
import java.util.concurrent.atomic.AtomicInteger

/**
 * Whether the app is in the foreground: counts the started activities of this process.
 */
object LifecycleInteractor {
    private val started = AtomicInteger(0)
    private var registered = false

    val isForeground: Boolean get() = started.get() > 0

    @Synchronized
    fun init(application: Application) {
        if (registered) return
        registered = true
        application.registerActivityLifecycleCallbacks(object : SimpleActivityLifecycleCallbacks() {
            override fun onActivityStarted(activity: Activity) {
                started.incrementAndGet()
            }

            override fun onActivityStopped(activity: Activity) {
                started.decrementAndGet()
            }
        })
    }
}
