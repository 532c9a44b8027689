/*
 * Stores a Float under a key in MMKV. read passes value as the fallback for a missing key, and
 * write delegates to setFloat.
 */
package app.storage3

import com.tencent.mmkv.MMKV

class FloatPreference(
    preferences: MMKV,
    defaultValue: Float
) : MmkvProperty<Float>(preferences, defaultValue) {
    override fun read(key: String): Float = mmkv.getFloat(key, value)

    override fun write(key: String, newValue: Float) = setFloat(key, newValue)

    fun setFloat(key: String, newValue: Float) {
        mmkv.putFloat(key, newValue)
    }
}
