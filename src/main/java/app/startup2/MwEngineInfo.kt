package app.startup2

/** The version of the game engine this app starts (the engineVersion of MetaVerseHost's start config). */
object MwEngineInfo {
    fun getMwEngineVersion(): String = "v0.42.0.0.20241122155819"
}
