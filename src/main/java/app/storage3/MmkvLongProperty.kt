/*
 * Stores a Long in MMKV under a given key. read returns the stored number, or the default value
 * when the key is absent.
 */
package app.storage3

import com.tencent.mmkv.MMKV

/**
 * Long 读写实现：
 * - 读取使用 mmkv.getLong(key, default)
 * - 写入使用 mmkv.putLong(key, v)
 */
class MmkvLongProperty(
    mmkv: MMKV,
    value: Long
) : MmkvProperty<Long>(mmkv, value) {
    override fun read(key: String): Long? {
        return mmkv.getLong(key, value)
    }

    override fun write(key: String, value: Long) {
        writeLong(key, value)
    }

    /**
     * 强类型写入，语义更明确。
     */
    fun writeLong(key: String, value: Long) {
        mmkv.putLong(key, value)
    }
}
