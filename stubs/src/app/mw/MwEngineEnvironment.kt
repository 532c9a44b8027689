// Stand-in for the game engine's environment switch (the engine process doesn't run here, and no
// class of the program holds the switch): a request to move the engine to another environment is
// logged and refused, so the caller keeps the engine environment it had stored.
package app.mw

import timber.log.Timber

object MwEngineEnvironment {
    fun setEnvironment(environment: String, callback: (Boolean) -> Unit) {
        Timber.d("no engine to switch to environment $environment")
        callback(false)
    }
}
