package state

/** The id of the PGC game whose detail page is open: the page sets it when created and clears it when its view goes. */
object CurrentPgcGame {
    @Volatile
    private var gameId: String? = null

    fun setGameId(gameId: String?) {
        this.gameId = gameId
    }
}
