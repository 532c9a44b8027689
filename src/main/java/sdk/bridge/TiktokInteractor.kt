package sdk.bridge

import timber.log.Timber

/**
 * Start of the TikTok SDK. The SDK is a stand-in here (stubs/), so starting it only records it.
 */
class TiktokInteractor {
    var initialized: Boolean = false
        private set

    fun init() {
        initialized = true
        Timber.tag("TiktokSdk").d("init")
    }
}
