/*
 * Holds one launch flag and serializes it into a single-key JSON object.
 */
package com.meta.lib.mwbiz.bean.start

import androidx.annotation.Keep

import org.json.JSONException
import org.json.JSONObject

@Keep
class LaunchCoreConfig(forceKillGameProcess: Boolean = false) {
    var forceKillGameProcess = forceKillGameProcess

    @Throws(JSONException::class)
    internal fun toJsonObject(): JSONObject {
        val jsonObject = JSONObject()
        // Written unconditionally, so a false value still appears in the output.
        jsonObject.put("forceKillGameProcess", forceKillGameProcess)
        return jsonObject
    }
}
