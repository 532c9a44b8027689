package app.mw

import android.app.Application
import android.content.Context
import app.startup2.MetaVerseBridge
import org.koin.core.context.GlobalContext

/**
 * The game the engine runs, as the game's lifecycles see it: its id and package come from the
 * engine bridge (null while no game runs). Its lifecycles run in the host's process, whose proxy
 * drives the game: that process (named as the app's package) is the game's local one.
 */
class MWGameHost : GameHost {
    // Nothing to set up: the engine bridge already holds the running game.
    override fun init(context: Context) {}

    override fun getPackageName(): String? = MetaVerseBridge.getCurrentGamePkg().ifEmpty { null }

    override fun getGameId(): String? = MetaVerseBridge.getCurrentGameId().ifEmpty { null }

    override fun getUuid(): String? = null

    // Asked with the current process's name (GameTimeLifecycle, MgsFloatViewLifecycle).
    override fun isLocal(processName: String?): Boolean =
        processName != null && processName == GlobalContext.getOrNull()?.getOrNull<Application>()?.packageName

    override fun getParams(): Map<String, String>? = null
}
