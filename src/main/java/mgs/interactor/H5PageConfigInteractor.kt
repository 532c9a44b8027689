package mgs.interactor

import com.talrotix.gpark.BuildConfig
import pageconfig.H5PageConfigs
import timber.log.Timber

/**
 * The H5 page configs (which web page opens for a page code), loaded at start from the config
 * server; the interactor also notes whether this is the main process.
 */
class H5PageConfigInteractor {
    var isMainProcess: Boolean = false
        private set
    var ready: Boolean = false
        private set
    @Volatile
    private var urls: Map<Long, String> = emptyMap()

    fun setup(isMainProcess: Boolean) {
        this.isMainProcess = isMainProcess
        urls = H5PageConfigs.load(BuildConfig.BASE_URL)
        ready = true
        Timber.tag("H5PageConfig").d("setup main:%s", isMainProcess)
    }

    /** The web page for a page code; "" for a code the config server does not hold. */
    fun getUrl(code: Long): String = urls[code].orEmpty()
}
