package app.startup2

import app.core2.LaunchMode

/** A direct play: the engine starts the game; its result is not waited on. */
object GamePlayRecorder {
    fun recordPlay(gameId: String, launchMode: LaunchMode) {
        GameLauncher.launchGame(gameId, launchMode, null)
    }
}
