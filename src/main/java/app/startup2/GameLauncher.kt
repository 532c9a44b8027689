package app.startup2

import android.content.Context
import android.content.Intent
import app.core2.LaunchMode
import app.game.GameLaunchResult
import com.evrivel.ue4.GameActivity
import com.evrivel.ue4.PortraitGameActivity
import com.meta.lib.mwbiz.bean.MWStartGameParams

/**
 * Starts a game in the engine with the start parameters the launch prepared, and answers the
 * launch's result as JSON (result, gameId, errorType, reason). A game launched into the game
 * process also gets its full-screen activity there.
 */
object GameLauncher {
    const val EXTRA_GAME_ID = "gameId"

    fun launchGame(gameId: String, launchMode: LaunchMode, params: MWStartGameParams?, context: Context? = null, portrait: Boolean = false): String {
        return runCatching {
            check(MetaVerseBridge.isConnected()) { "The engine service is not connected" }
            MetaVerseBridge.startGame(gameId, params ?: MWStartGameParams())
            if (launchMode == LaunchMode.GAME && context != null) {
                val activity = if (portrait) PortraitGameActivity::class.java else GameActivity::class.java
                context.startActivity(Intent(context, activity).putExtra(EXTRA_GAME_ID, gameId).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
            GameLaunchResult.ofSuccess(gameId)
        }.getOrElse { GameLaunchResult.ofFailure(gameId, it) }.toJsonString()
    }

    /** A game already on the device, at the version given, with the launch's own start parameters. */
    fun launchLocal(gameId: String, gameVersion: String, launchMode: LaunchMode, params: MWStartGameParams, context: Context): String =
        launchGame(gameId, launchMode, params.apply { custom["gameVersion"] = gameVersion }, context)
}
