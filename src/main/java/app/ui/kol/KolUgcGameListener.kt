package app.ui.kol

/** Clicks and impressions of the games in a creators' game list. */
interface KolUgcGameListener {
    fun onGameClick(id: String, mGameId: String, packageName: String)

    fun onGameExpose(id: String, mGameId: String)
}
