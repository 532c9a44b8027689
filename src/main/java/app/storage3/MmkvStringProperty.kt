package app.storage3

import com.tencent.mmkv.MMKV

/**
 * String 读写实现：
 * - 读取使用 mmkv.getString(key, default)
 * - 写入使用 mmkv.putString(key, v)
 */
class MmkvStringProperty(
    mmkv: MMKV,
    value: String
) : MmkvProperty<String>(mmkv, value) {
    override fun read(key: String): String? {
        // An absent key returns the constructor default.
        return mmkv.getString(key, value)
    }

    override fun write(key: String, value: String) {
        mmkv.putString(key, value)
    }
}
