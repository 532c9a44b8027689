/*
 * Holds a game's liveness state parsed from JSON.
 */
package com.meta.lib.mwbiz.bean.game

import org.json.JSONObject

data class GameStatus(
    val gameId: String,
    val isAlive: Boolean = false,
    val isActivityAlive: Boolean = false,
    val aliveActivity: String = ""
) {
    companion object {
        /**
         * Malformed JSON throws a JSONException from the constructor because nothing is caught
         * here; missing fields fall back to empty strings or false.
         */
        fun fromJson(json: String): GameStatus {
            val obj = JSONObject(json)
            return GameStatus(
                obj.optString("gameId", ""),
                obj.optBoolean("isAlive", false),
                obj.optBoolean("isActivityAlive", false),
                obj.optString("aliveActivity", "")
            )
        }
    }
}
