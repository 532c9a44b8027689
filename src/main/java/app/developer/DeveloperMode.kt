package app.developer

import com.talrotix.gpark.BuildConfig

/**
 * Developer mode of the host process: on in log-debug builds and builds that show crashes.
 */
object DeveloperMode {
    var isEnabled: Boolean = false
        private set

    fun init() {
        isEnabled = BuildConfig.LOG_DEBUG || BuildConfig.CRASH_SHOW
    }
}
