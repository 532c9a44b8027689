package mgs.interactor

import timber.log.Timber

/**
 * Account notices (ban, sign-out elsewhere) shown to the host process; started with the account
 * update after start.
 */
class AccountNoticeInteractor {
    var started: Boolean = false
        private set

    fun start() {
        started = true
        Timber.tag("AccountNotice").d("start")
    }
}
