/*
 * Starts a game by id, with controllerExtras defaulting to zero.
 */
package game.api

interface GameController {
    fun startGame(gameId: String, controllerExtras: Int = 0)
}
