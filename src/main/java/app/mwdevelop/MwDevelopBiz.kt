package app.mwdevelop

import timber.log.Timber

/**
 * The engine's developer tools in the host process (used by developer builds to load a local
 * engine build); a release build only marks them set up.
 */
object MwDevelopBiz {
    var initialized: Boolean = false
        private set

    fun init() {
        initialized = true
        Timber.tag("MwDevelop").d("init")
    }
}
