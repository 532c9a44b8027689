package app.im

import android.app.Application
import com.ly123.tes.mgs.quavonia.MetaIM
import com.ly123.tes.mgs.quavonia.QuavoNia
import com.talrotix.gpark.data.model.im.ImInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The IM connection of the host process: init hands the app's IM (TimIm) to MetaIM, connect logs
 * the user in with the IM credentials the server hands out (GET /chat/v1/token/take).
 */
object IdentityHelper {
    private var app: Application? = null
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /** The connect still fetching its credentials: a newer sign-in's connect replaces it, so the IM ends as the latest user. */
    private var connecting: Job? = null

    /** Where connect() gets the user's IM credentials: the API's takeImToken, set by the IM start task. */
    var imInfoSource: (suspend () -> ImInfo?)? = null

    fun init(application: Application) {
        if (app != null) return
        app = application
        MetaIM.init(application, TimIm())
    }

    fun connect() {
        checkNotNull(app) { "IdentityHelper.init must run before connect" }
        val source = imInfoSource ?: return Timber.tag("IM").w("connect: no source of IM credentials yet")
        connecting?.cancel()
        connecting = scope.launch {
            val info = runCatching { source() }.onFailure { Timber.tag("IM").e(it) }.getOrNull() ?: return@launch
            connect(info)
        }
    }

    /** Starts the IM SDK for info's user and logs them in with info's token. */
    fun connect(info: ImInfo) {
        val application = checkNotNull(app) { "IdentityHelper.init must run before connect" }
        QuavoNia.initSdk(application, info.imAppKey ?: "", info.uuid, false)
        QuavoNia.login(info.uuid, "", info.imToken ?: "")
    }
}
