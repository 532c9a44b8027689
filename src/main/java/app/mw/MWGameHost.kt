package app.mw

import android.content.Context
import app.cache.local.AppDataStore
import app.startup2.MetaVerseBridge
import org.koin.core.context.GlobalContext

/**
 * The game the engine runs, as the game's lifecycles see it: its id and package come from the
 * engine bridge (null while no game runs), a local game is one the app keeps in its local games.
 */
class MWGameHost : GameHost {
    // Nothing to set up: the engine bridge already holds the running game.
    override fun init(context: Context) {}

    override fun getPackageName(): String? = MetaVerseBridge.getCurrentGamePkg().ifEmpty { null }

    override fun getGameId(): String? = MetaVerseBridge.getCurrentGameId().ifEmpty { null }

    override fun getUuid(): String? = null

    override fun isLocal(gameId: String?): Boolean = gameId != null &&
        GlobalContext.getOrNull()?.getOrNull<AppDataStore>()?.metaHelper?.localGameIdSet?.contains(gameId) == true

    override fun getParams(): Map<String, String>? = null
}
