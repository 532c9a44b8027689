package app.storage3

import com.tencent.mmkv.MMKV

/**
 * String 读写实现：
 * - 读取使用 mmkv.getString(key, default)
 * - 写入使用 mmkv.putString(key, v)
 * T is String, or String? where null is the default.
 */
class MmkvStringProperty<T : String?>(
    mmkv: MMKV,
    value: T
) : MmkvProperty<T>(mmkv, value) {
    @Suppress("UNCHECKED_CAST")
    override fun read(key: String): T? {
        // An absent key returns the constructor default.
        return mmkv.getString(key, value) as T?
    }

    override fun write(key: String, value: T) {
        mmkv.putString(key, value)
    }
}
