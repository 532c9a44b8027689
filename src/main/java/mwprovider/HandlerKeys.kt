package mwprovider

import app.game.ingame.InGameController
import app.lifecycle2.RemoteFunction

/** The game process's in-game handler, as the host looks it up. */
object HandlerKeys {
    val HANDLER = RemoteFunction<InGameController>("mw_in_game_handler")
}
