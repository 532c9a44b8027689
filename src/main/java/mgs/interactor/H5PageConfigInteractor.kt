package mgs.interactor

import timber.log.Timber

/**
 * The H5 page configs (which web page opens for a page code). They are loaded on first use;
 * at start the interactor notes whether this is the main process, which owns the config cache.
 */
class H5PageConfigInteractor {
    var isMainProcess: Boolean = false
        private set
    var ready: Boolean = false
        private set

    fun setup(isMainProcess: Boolean) {
        this.isMainProcess = isMainProcess
        ready = true
        Timber.tag("H5PageConfig").d("setup main:%s", isMainProcess)
    }

    /** The web page for a page code. The config server that names them is not served here, so none is known. */
    fun getUrl(code: Long): String = ""
}
