/*
 * Holds one game asset record and builds it from a JSON object, while @Keep keeps the class
 * through code shrinking.
 */
package com.talrotix.gpark.function.mw.bean

import androidx.annotation.Keep
import org.json.JSONObject

@Keep
data class MWGameAsset(
    val guid: Int,
    val name: String,
    val path: String,
    val sha1: String,
    val size: Long,
    val type: String,
    val url: String
) {
    companion object {
        /**
         * Absent keys fall back to defaults (0 for guid and size, an empty string for the text
         * fields), so a partial object still yields an asset.
         */
        fun fromJson(jsonObject: JSONObject): MWGameAsset {
            return MWGameAsset(
                jsonObject.optInt("guid", 0),
                jsonObject.optString("name", ""),
                jsonObject.optString("path", ""),
                jsonObject.optString("sha1", ""),
                jsonObject.optLong("size", 0),
                jsonObject.optString("type", ""),
                jsonObject.optString("url", "")
            )
        }
    }
}
