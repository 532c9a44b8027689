/*
 * Stores an Int in MMKV under a given key. read returns the stored number, or the default value
 * when the key is absent.
 */
package app.storage3

import com.tencent.mmkv.MMKV

/**
 * Int 读写实现：
 * - 读取使用 mmkv.getInt(key, default)
 * - 写入使用 mmkv.putInt(key, v)
 */
class MmkvIntProperty(
    mmkv: MMKV,
    value: Int
) : MmkvProperty<Int>(mmkv, value) {
    override fun read(key: String): Int? {
        return mmkv.getInt(key, value)
    }

    override fun write(key: String, value: Int) {
        writeInt(key, value)
    }

    /**
     * 强类型写入，语义更明确。
     */
    fun writeInt(key: String, value: Int) {
        mmkv.putInt(key, value)
    }
}
