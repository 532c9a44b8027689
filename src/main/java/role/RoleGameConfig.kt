package role

import app.cache.local.AppDataStore
import org.koin.core.context.GlobalContext

/** The role (avatar) game: its id as the server last gave it, kept in the game store. */
object RoleGameConfig {
    val gameId: String
        get() = GlobalContext.get().get<AppDataStore>().getMetaHelper().roleGameId
}
