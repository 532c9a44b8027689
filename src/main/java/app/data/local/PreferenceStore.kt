package app.data.local

import android.content.Context
import app.util2.GsonUtil
import java.lang.reflect.Type

/**
 * A small JSON cache of the repositories (last good answers, kept for when a request fails),
 * in the app's preferences.
 */
class PreferenceStore(context: Context) {

    private val prefs = context.getSharedPreferences("app_json_cache", Context.MODE_PRIVATE)

    fun putCache(key: String, value: Any?) {
        prefs.edit().apply { if (value == null) remove(key) else putString(key, GsonUtil.gson.toJson(value)) }.apply()
    }

    /** The value stored under [key] read as [type]; null when there is none or it doesn't read. */
    fun <T> getCache(key: String, type: Type): T? {
        val json = prefs.getString(key, null) ?: return null
        return runCatching { GsonUtil.gson.fromJson<T>(json, type) }.getOrNull()
    }
}
