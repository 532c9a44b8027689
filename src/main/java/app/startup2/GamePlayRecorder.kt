package app.startup2

import android.content.Context
import app.core2.LaunchMode

/** A direct play: the engine starts the game and its screen comes up; its result is not waited on. */
object GamePlayRecorder {
    fun recordPlay(gameId: String, launchMode: LaunchMode, context: Context) {
        GameLauncher.launchGame(gameId, launchMode, null, context)
    }
}
