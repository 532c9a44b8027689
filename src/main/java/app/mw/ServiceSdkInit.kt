package app.mw

import android.app.Application
import app.startup2.StartupFlows
import com.meta.verse.lib.MetaVerseCore

/**
 * The host's hook on the engine's services in each engine process: the calls the engine sends out
 * reach the engine states the host watches (posted under the call's name, with its first argument).
 */
object ServiceSdkInit {
    fun initService(context: Application) {
        MetaVerseCore.get().onOutBridge { event, args -> StartupFlows.stringState.post(args?.firstOrNull()?.toString().orEmpty(), event.orEmpty()) }
    }
}
