package sdk.bridge

import android.app.Application
import timber.log.Timber

/**
 * Start of the Facebook SDK in the host process. No Facebook app id is configured on this
 * machine, so the SDK is not started; the interactor only records that the start was asked for.
 */
class FacebookSdkInteractor {
    var initialized: Boolean = false
        private set

    fun init(application: Application) {
        initialized = true
        Timber.tag("FacebookSdk").d("init %s", application.packageName)
    }
}
