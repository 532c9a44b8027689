/*
 * Thin MMKV wrapper whose getters supply fixed defaults: an empty string, false, and -1 for int,
 * float and long.
 */
package app.cache.local

import com.tencent.mmkv.MMKV

class KvStore(val store: MMKV) {

    fun putString(key: String, value: String) {
        store.putString(key, value)
    }

    fun getString(key: String): String {
        // A null result is also mapped to the empty string.
        return store.getString(key, "") ?: ""
    }

    fun containsKey(key: String): Boolean {
        return store.containsKey(key)
    }

    fun putBoolean(key: String, value: Boolean) {
        store.putBoolean(key, value)
    }

    fun getBoolean(key: String): Boolean {
        return store.getBoolean(key, false)
    }

    fun putInt(key: String, value: Int) {
        store.putInt(key, value)
    }

    fun getInt(key: String): Int {
        // A stored -1 reads the same as an absent key. containsKey tells the two apart, and the
        // same holds for getFloat and getLong.
        return store.getInt(key, -1)
    }

    fun putFloat(key: String, value: Float) {
        store.putFloat(key, value)
    }

    fun getFloat(key: String): Float {
        return store.getFloat(key, -1f)
    }

    fun putLong(key: String, value: Long) {
        store.putLong(key, value)
    }

    fun getLong(key: String): Long {
        return store.getLong(key, -1L)
    }

    companion object
}
