package app.storage3

import com.tencent.mmkv.MMKV

/**
 * MmkvProperty：
 * - 统一持有一个 MMKV 实例（mmkv）
 * - 统一封装 read/write 来对接不同类型
 * - value 为默认值
 */
abstract class MmkvProperty<T>(
    val mmkv: MMKV,
    val value: T
) {
    /**
     * 将给定 key 从 mmkv 中读取并转换为类型 T。
     */
    abstract fun read(key: String): T?

    /**
     * 将给定的 key-value 写入 mmkv（具体类型由子类决定）。
     */
    abstract fun write(key: String, value: T)
}
