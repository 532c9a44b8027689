/*
 * Stores a byte array in MMKV. read falls back to value both as decodeBytes's default and when it
 * returns null.
 */
package app.storage3

import com.tencent.mmkv.MMKV

class ByteArrayPreference(
    preferences: MMKV,
    defaultValue: ByteArray
) : MmkvProperty<ByteArray>(preferences, defaultValue) {
    override fun read(key: String): ByteArray = mmkv.decodeBytes(key, value) ?: value

    override fun write(key: String, newValue: ByteArray) {
        mmkv.encode(key, newValue)
    }
}
