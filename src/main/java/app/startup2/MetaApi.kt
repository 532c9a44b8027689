package app.startup2

import app.core2.LaunchMode
import app.di.ServiceLocator

/** Back into a game from an account page: starts [gameId] in the engine in its game activity. */
object MetaApi {
    fun launchGame(gameId: String): String =
        GameLauncher.launchGame(gameId, LaunchMode.GAME, null, ServiceLocator.get().get())
}
