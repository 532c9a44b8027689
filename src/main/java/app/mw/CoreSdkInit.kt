package app.mw

import android.app.Application
import app.startup2.StartupFlows
import com.meta.verse.lib.MetaVerseCore

/**
 * The host's hook on the engine core in the main process: the game screens' lifecycle, as the core
 * reports it, reaches the engine states the host watches (posted under its category).
 */
object CoreSdkInit {
    fun initCore(context: Application) {
        MetaVerseCore.get().registerGameActivity { _, category, key -> StartupFlows.stringState.post(key.orEmpty(), category.orEmpty()) }
    }
}
