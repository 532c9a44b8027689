/*
 * Collects a game's launch parameters in separate parts and turns them into one JSON string,
 * leaving out any part whose JSON object has no keys. Each part builds its own JSON object, and
 * the custom map goes through MapJsonConverter. Anything thrown while building gives an empty
 * string instead.
 */
package com.meta.lib.mwbiz.bean

import androidx.annotation.Keep
import app.bridge.MapJsonConverter
import com.meta.lib.mwbiz.bean.start.LaunchCoreConfig
import com.meta.lib.mwbiz.bean.start.MWStartDeveloper
import com.meta.lib.mwbiz.bean.start.MWStartGameInfo
import com.meta.lib.mwbiz.bean.start.MWStartGameMgsInfo
import com.meta.lib.mwbiz.bean.start.MWStartMgs
import org.json.JSONObject

@Keep
class MWStartGameParams {
    val developer = MWStartDeveloper()
    val mgs = MWStartMgs()
    val gameInfo = MWStartGameInfo()
    val mgsInfo = MWStartGameMgsInfo()
    /**
     * Extra entries, written under "custom" only when the converter gives a non-empty object.
     */
    val custom = mutableMapOf<String, Any>()
    val coreConfig = LaunchCoreConfig()

    fun toJson() = runCatching {
        JSONObject().apply {
            developer.toJsonObject().takeIf { it.length() > 0 }?.let {
                put("developer", it)
            }
            mgs.toJsonObject().takeIf { it.length() > 0 }?.let {
                put("mgs", it)
            }
            gameInfo.toJsonObject().takeIf { it.length() > 0 }?.let {
                put("game", it)
            }
            // The same gameInfo object is written under both "game" and "gameInfo".
            gameInfo.toJsonObject().takeIf { it.length() > 0 }?.let {
                put("gameInfo", it)
            }
            mgsInfo.toJsonObject().takeIf { it.length() > 0 }?.let {
                put("mgsInfo", it)
            }
            MapJsonConverter.toJson(custom).takeIf { it.length() > 0 }?.let {
                put("custom", it)
            }
            coreConfig.toJsonObject().takeIf { it.length() > 0 }?.let {
                put("coreConfig", it)
            }
        }.toString()
    }.getOrDefault("")
}
