package app.im

import android.app.Application
import timber.log.Timber

/**
 * The IM connection of the host process: set up once with the application, then connected. The
 * IM server is a stand-in here (stubs/), so connecting only records the request.
 */
object IdentityHelper {
    private var app: Application? = null
    var connectRequested: Boolean = false
        private set

    fun init(application: Application) {
        app = application
    }

    fun connect() {
        checkNotNull(app) { "IdentityHelper.init must run before connect" }
        connectRequested = true
        Timber.tag("IM").d("connect")
    }
}
