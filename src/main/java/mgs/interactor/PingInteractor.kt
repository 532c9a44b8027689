package mgs.interactor

import timber.log.Timber

/**
 * The host's reachability ping service; it is started once in the host process.
 */
class PingInteractor {
    var started: Boolean = false
        private set

    fun start() {
        if (started) return
        started = true
        Timber.tag("Ping").d("start")
    }
}
