package app.game.crash

import android.app.Application
import timber.log.Timber

/**
 * Watches, from the host process, for the game process ending by a crash. The game process does
 * not run on this machine, so nothing is reported; the observer only marks itself started.
 */
object GameCrashObserver {
    var started: Boolean = false
        private set

    fun start(application: Application) {
        started = true
        Timber.tag("GameCrash").d("observe %s:m", application.packageName)
    }
}
