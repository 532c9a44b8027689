/*
 * Describes a game to launch, where expand holds a JSON string carrying its gameId and version.
 * available() wraps availableThrow() and turns any exception into false. availableThrow() checks
 * gameCode, expand and packageName in that order, and throws with a localized message taken from
 * the root-scope Context for the first one that is empty. Once all three are present, it requires
 * expand to parse with both keys. getTsGameId() and getTsVersion() read those keys back, and yield
 * an empty string when expand fails to parse.
 */
package com.talrotix.gpark.function.mw.bean

import android.content.Context
import android.text.TextUtils
import androidx.annotation.Keep
import app.di.ServiceLocator
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import com.talrotix.gpark.R

@Keep
data class MWLaunchGameExpand(
    val gameCode: String = "",
    val displayName: String = "",
    val expand: String = "",
    val packageName: String = "",
    val gameTags: List<Int> = emptyList()
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it; only the value 1
     * makes canPlay() true.
     */
    var canPlay = 1

    private fun expandAvailable(): Boolean {
        return runCatching {
            val jsonObject = JSONObject(expand)
            jsonObject.has("version") && jsonObject.has("gameId")
        }.getOrDefault(false)
    }

    fun available(): Boolean {
        return runCatching {
            availableThrow()
        }.getOrDefault(false)
    }

    /**
     * Example: gameCode "g1", expand "" and packageName "" throws the expandError message, because
     * the checks stop at the first empty field.
     */
    fun availableThrow(): Boolean {
        if (TextUtils.isEmpty(gameCode)) {
            throw IllegalStateException((ServiceLocator.get().scopeRegistry.rootScope
                .get(Context::class, null, null) as Context).getString(R.string.gameCodeError)
                .toString())
        } else if (TextUtils.isEmpty(expand)) {
            throw IllegalStateException((ServiceLocator.get().scopeRegistry.rootScope
                .get(Context::class, null, null) as Context).getString(R.string.expandError)
                .toString())
        } else if (TextUtils.isEmpty(packageName)) {
            throw IllegalStateException((ServiceLocator.get().scopeRegistry.rootScope
                .get(Context::class, null, null) as Context).getString(R.string.packageNameError)
                .toString())
        } else {
            return expandAvailable()
        }
    }

    fun canPlay(): Boolean {
        return this.canPlay == 1
    }

    fun getTsGameId(): String {
        return runCatching {
            JSONObject(expand).optString("gameId")
        }.getOrDefault("")
    }

    fun getTsVersion(): String {
        return runCatching {
            JSONObject(expand).optString("version")
        }.getOrDefault("")
    }

    /**
     * True only when gameTags includes 1.
     */
    fun isMgsGame(): Boolean {
        return gameTags.contains(1)
    }

    /**
     * The output omits canPlay.
     */
    @Throws(JSONException::class)
    fun toJSONObject(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("gameCode", gameCode)
        jsonObject.put("displayName", displayName)
        jsonObject.put("expand", expand)
        jsonObject.put("packageName", packageName)
        val jsonArray = JSONArray()
        for (num in this.gameTags) {
            jsonArray.put(num.toInt())
        }
        jsonObject.put("gameTags", jsonArray)
        return jsonObject
    }
}
