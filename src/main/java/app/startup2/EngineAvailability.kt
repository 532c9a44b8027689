package app.startup2

import com.meta.verse.lib.MetaVerseCore

/** Whether the game engine is in place (the core has loaded it). */
object EngineAvailability {
    fun isEngineDownloaded(): Boolean = MetaVerseCore.get().available()
}
