package sdk.bridge

import timber.log.Timber

/**
 * Start of the Snapchat SDK, which this build does not carry; starting it only records it.
 */
class SnapchatInteractor {
    var initialized: Boolean = false
        private set

    fun init() {
        initialized = true
        Timber.tag("SnapchatSdk").d("init")
    }
}
