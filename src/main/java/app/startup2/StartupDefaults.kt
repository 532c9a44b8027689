package app.startup2

import com.meta.verse.lib.MetaVerseCore

/** The game the engine runs now, as the engine bridge reports it. */
object StartupDefaults {
    val gameId: String get() = MetaVerseCore.bridge().currentGameId().orEmpty()
    val packageName: String get() = MetaVerseCore.bridge().currentGamePkg().orEmpty()
    val gameName: String get() = extras["gameName"]?.toString().orEmpty()
    /** Extra values the host keeps for the current game (e.g. "gameVersion"). */
    val extras: MutableMap<String, Any?> = java.util.Collections.synchronizedMap(HashMap())
}
