package mgs.interactor

import timber.log.Timber

/**
 * The TTai resource configs (remote placement configs, read by id through GparkApi when a screen
 * needs one). At start nothing is fetched ahead; the interactor marks itself ready.
 */
class TTaiInteractor {
    var ready: Boolean = false
        private set

    fun init() {
        ready = true
        Timber.tag("TTai").d("init")
    }
}
