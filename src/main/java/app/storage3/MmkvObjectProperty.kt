package app.storage3

import app.util2.GsonUtil
import com.tencent.mmkv.MMKV

/**
 * JSON 对象读写实现：
 * - 使用 Gson 将任意对象 T 序列化为 String 存 MMKV
 * - 读取时从 String 反序列化为 T
 */
class MmkvObjectProperty<T>(
    private val clazz: Class<T>,
    mmkv: MMKV,
    value: T
) : MmkvProperty<T>(mmkv, value) {
    override fun read(key: String): T? {
        // A missing key or unparsable JSON yields null; the default value is never used here.
        val json = mmkv.getString(key, null) ?: return null
        return json.runCatching { GsonUtil.gson.fromJson(this, clazz as Class<T?>) }.getOrNull()
    }

    override fun write(key: String, value: T) {
        // A null value or a failed serialization passes null to putString.
        value.let { it?.runCatching { GsonUtil.gson.toJson(it) }?.getOrNull() }.also {
            mmkv.putString(key, it)
        }
    }
}
