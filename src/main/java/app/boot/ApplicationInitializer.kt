package app.boot

import android.app.Application
import timber.log.Timber

/**
 * The last step of the host's onCreate that is not a startup task: marks the application
 * initialized, once.
 */
object ApplicationInitializer {
    @Volatile
    var initialized: Boolean = false
        private set

    @Synchronized
    fun init(application: Application) {
        if (initialized) return
        initialized = true
        Timber.tag("AppInit").d("init %s", application.packageName)
    }
}
