package app.game.ingame

import android.content.Intent
import provider.FunctionProvider

/** What the host asks of the game process's running game (gametime.InGameLifecycle). */
interface InGameController : FunctionProvider {
    fun bringGameToFront()

    fun startIntent(intent: Intent, forceNew: Boolean)
}
