// Stand-in for the game process's ad action route (the game engine and the ad service don't run
// here): its IPC key only. No game process offers it, so a call is logged and dropped
// (callRemoteAndLogErrors).
package route

import app.lifecycle2.RemoteFunction
import provider.FunctionProvider

interface GameActionRoute : FunctionProvider {
    fun sendAction(pkg: String, desc: Map<String, Any?>?)
}

object MetaRoute {
    val instance = RemoteFunction<GameActionRoute>("mw_game_action_route")
}
