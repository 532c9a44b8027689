/*
 * Gives a game's launch state, keyed by gameId, as launching, succeeded or failed.
 */
package com.talrotix.gpark.data.model.videofeed

import launch.LaunchParams

sealed interface GameStatus {
    val gameId: String

    data class Launching(override val gameId: String) : GameStatus
    data class LaunchSucceed(override val gameId: String) : GameStatus
    /**
     * A failure keeps the thrown error, and its launch parameters default to null.
     */
    data class LaunchFailed(override val gameId: String, val ex: Throwable, val params: LaunchParams? = null) : GameStatus
}
