package route

import app.lifecycle2.RemoteFunction

/** The host's route remote, as the game process looks it up. */
object ActionKeys {
    val ROUTE = RemoteFunction<RouteHandler>("mw_route_handler")
}
