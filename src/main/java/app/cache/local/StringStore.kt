/*
 * Wraps MMKV string access by key, returning "" when a key is absent or holds null.
 */
package app.cache.local

import com.tencent.mmkv.MMKV

class StringStore(val mmkv: MMKV) {
    fun getStringOrEmpty(key: String): String = mmkv.getString(key, "") ?: ""

    fun saveString(key: String, value: String): Boolean {
        mmkv.putString(key, value)
        return true
    }
}
