package app.pay

import flags.EnvFlag
import timber.log.Timber

/**
 * Google Play billing for the host and the game process. No Play billing service runs on this
 * machine; the interactor records the process it was set up in, and nothing is bought.
 */
class GooglePayInteractor {
    var process: EnvFlag? = null
        private set

    fun init(process: EnvFlag) {
        this.process = process
        Timber.tag("GooglePay").d("init %s", process)
    }
}
