/*
 * Turns a JSON launch report into four string fields. fromJson gives each absent key an empty
 * string, so the constructor never receives null.
 */
package com.talrotix.gpark.function.mw.launch.bean

import androidx.annotation.Keep
import org.json.JSONObject

@Keep
data class TSLaunchResult(
    val gameId: String,
    val result: String,
    val errorType: String,
    val reason: String
){
    /**
     * This is an exact, case-sensitive match, so "Success" or an empty result both count as
     * failure.
     */
    val isSuccess: Boolean get() = result == "success"

    companion object {
        fun fromJson(json: String): TSLaunchResult {
            // Malformed text makes JSONObject throw JSONException.
            val json = JSONObject(json)
            val gameId = json.optString("gameId", "")
            val result = json.optString("result", "")
            val errorType = json.optString("errorType", "")
            val reason = json.optString("reason", "")

            return TSLaunchResult(
                gameId = gameId,
                result = result,
                errorType = errorType,
                reason = reason
            )
        }
    }
}
