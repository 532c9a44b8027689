package mgs.interactor

import android.app.Application
import sdk.bridge.SolarEngineConfigBridge
import timber.log.Timber

/**
 * Start of the SolarEngine attribution SDK in the host process, in two steps: preInit before the
 * analytics start and init after it. The SDK is not carried by this build; the interactor keeps
 * the config it would start with and the step reached.
 */
class SolarEngineInteractor {
    var config: SolarEngineConfigBridge? = null
        private set
    var preInitialized: Boolean = false
        private set
    var initialized: Boolean = false
        private set

    fun preInit(application: Application) {
        preInitialized = true
        Timber.tag("SolarEngine").d("preInit %s", application.packageName)
    }

    fun init(application: Application) {
        config = SolarEngineConfigBridge()
        initialized = preInitialized
        Timber.tag("SolarEngine").d("init %s after preInit:%s", application.packageName, preInitialized)
    }
}
