/*
 * Stores a Boolean under a key in MMKV. read passes value as the fallback for a missing key, and
 * write delegates to setBoolean.
 */
package app.storage3

import com.tencent.mmkv.MMKV

class BooleanPreference(
    preferences: MMKV,
    defaultValue: Boolean
) : MmkvProperty<Boolean>(preferences, defaultValue) {
    override fun read(key: String): Boolean  = mmkv.getBoolean(key, value)

    override fun write(key: String, newValue: Boolean): Unit = setBoolean(key, newValue)

    fun setBoolean(key: String, newValue: Boolean) {
        mmkv.putBoolean(key, newValue)
    }
}
