package sdk.bridge

import android.app.Application
import timber.log.Timber

/**
 * Start of the ad SDK in the host process. No ad network can be reached here, so starting it
 * only records the start and whether ad logging is on.
 */
class MetaAdInteractor {
    var initialized: Boolean = false
        private set
    var logEnabled: Boolean = false
        private set

    fun init(application: Application, logEnabled: Boolean) {
        this.logEnabled = logEnabled
        initialized = true
        Timber.tag("MetaAd").d("init %s log:%s", application.packageName, logEnabled)
    }
}
