/*
 * Serializable crash record for a game, deriving its type from isTsGame.
 */
package com.talrotix.gpark.data.model

import java.io.Serializable

data class GameCrashInfo(
    var pkgName: String,
    var isOnPause: Boolean = false,
    var gameId : String,
    var isTsGame : Boolean,

    ) : Serializable {

    /**
     * Recomputed on each read: true yields "ts", false yields "apk".
     */
    val gameType: String
        get() = if (isTsGame) {
            "ts"
        } else "apk"
}
