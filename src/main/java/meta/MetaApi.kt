package meta

/**
 * The game the player last left the in-game room for (recorded as the room hands the player back
 * to the app); a player card's room switch jumps there.
 */
object MetaApi {
    @Volatile
    private var jumpGameId: String = ""

    fun recordGameId(gameId: String) {
        jumpGameId = gameId
    }

    fun getJumpGameId(): String = jumpGameId
}
