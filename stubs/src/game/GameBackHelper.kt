package game

/**
 * Stand-in for the game engine host: going back to a running game brings the engine's process to the
 * front. The engine doesn't run here, so there is no game to bring back.
 */
object GameBackHelper {
    fun backToGame(gameId: String) {}
}
