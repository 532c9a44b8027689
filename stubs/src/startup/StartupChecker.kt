// Stand-in for the host's request to the game engine to use another engine version (the engine's
// OP_USE_VERSION; the engine process doesn't run here and nothing in the program carries the
// request to it): the request is logged and answered as the engine answers a version it could not
// load, with an empty version.
package startup

import timber.log.Timber

object StartupChecker {
    fun checkVersion(version: String, callback: (String) -> Unit) {
        Timber.d("no engine to load version $version")
        callback("")
    }
}
