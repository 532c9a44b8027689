package app.storage3

import com.tencent.mmkv.MMKV

/**
 * 存储归属者：用于提供 MMKV 实例与键名构造规则。
 * - name：逻辑命名空间，便于生成 key 前缀
 * - buildKey：统一键名构造（子类可覆写以自定义规则）
 */
interface MmkvOwner {

    /**
     * 获取当前归属者绑定的 MMKV 实例。
     */
    val mmkv: MMKV

    /**
     * 逻辑名称：用于 key 前缀命名空间，默认为 "meta"。
     */
    val name: String
        get() = "meta"

    /**
     * 构造最终 key。默认实现为："key_" + name + "_" + 外部传入的name。
     */
    fun buildKey(name: String): String = "key_${this.name}_${name}"
}
