package app.startup2

/**
 * Whether a game is alive: the engine runs a game and it is this one (by id, or by package when
 * one is given). A launch of an alive game is a hot one.
 */
class GameStatusManager {
    class GameStatus(val gameId: String, val isAlive: Boolean)

    fun getGameStatus(gameId: String, packageName: String): GameStatus {
        val alive = runCatching {
            MetaVerseBridge.isGameRunning() && (MetaVerseBridge.getCurrentGameId() == gameId ||
                packageName.isNotEmpty() && MetaVerseBridge.getCurrentGamePkg() == packageName)
        }.getOrDefault(false)
        return GameStatus(gameId, alive)
    }

    companion object {
        val instance by lazy { GameStatusManager() }
    }
}
