// Stand-in for the in-process game's ad action channel (the game engine and the ad service don't
// run here): an ad's status for the game is logged and goes nowhere.
package tsgame

import timber.log.Timber

class GameActionHandler {
    fun sendAction(pkg: String, desc: Map<String, Any?>?) {
        Timber.d("no game to take the ad action: $pkg, $desc")
    }

    companion object {
        val instance = GameActionHandler()
    }
}
