/*
 * Stores a set of strings in MMKV under a given key. read returns the default set when the key is
 * absent, and write goes through writeStringSet.
 */
package app.storage3

import com.tencent.mmkv.MMKV

/**
 * StringSet 集合读写实现：
 * - 读取使用 mmkv.getStringSet(key, default)
 * - 写入使用 mmkv.putStringSet(key, set)
 */
class MmkvStringSetProperty(
    mmkv: MMKV,
    value: Set<String>
) : MmkvProperty<Set<String>>(mmkv, value) {
    override fun read(key: String): Set<String>? {
        return mmkv.getStringSet(key, value)
    }

    override fun write(key: String, value: Set<String>) {
        writeStringSet(key, value)
    }

    /**
     * 强类型写入，语义更明确。
     */
    fun writeStringSet(key: String, value: Set<String>) {
        mmkv.putStringSet(key, value)
    }
}
