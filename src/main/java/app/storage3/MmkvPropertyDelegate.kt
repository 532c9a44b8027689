/*
 * Lets a property on an MmkvOwner be read and written through an MmkvProperty, resolving the
 * storage key on every access. Conversion and defaults are left to the MmkvProperty.
 */
package app.storage3

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * KV 系列的 MmkvPropertyDelegate：
 * - 首选使用声明处显式传入的 key（若非空）
 * - 若未传入，则回退为 owner.buildKey(property.name)
 * - 读写的具体类型交由 MmkvProperty 处理
 */
class MmkvPropertyDelegate<T>(
    private val key: String?,
    private val property: MmkvProperty<T>
) : ReadWriteProperty<MmkvOwner, T> {

    override fun getValue(thisRef: MmkvOwner, kProperty: KProperty<*>): T {
        return property.read(keyFor(thisRef, kProperty)) as T
    }

    /**
     * An empty key counts as absent. With the default buildKey, a property named count on an owner
     * named meta maps to key_meta_count.
     */
    private fun keyFor(thisRef: MmkvOwner, kProperty: KProperty<*>): String {
        // 字段级自定义 key 优先，否则回退到 owner 统一的命名规则
        return if (!key.isNullOrEmpty()) key else thisRef.buildKey(kProperty.name)
    }

    override fun setValue(thisRef: MmkvOwner, kProperty: KProperty<*>, value: T) {
        property.write(keyFor(thisRef, kProperty), value)
    }
}
