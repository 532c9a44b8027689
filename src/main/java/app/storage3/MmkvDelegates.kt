package app.storage3

import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/*
 * Property delegates over MMKV for the stores: a value under key (or, when key is null, under the
 * owner's key for the property name), reading default while nothing is stored.
 */

@Suppress("UNCHECKED_CAST")
private fun <T> MMKV.propertyFor(default: T): MmkvProperty<T> = when (default) {
    is Boolean -> BooleanPreference(this, default)
    is Int -> MmkvIntProperty(this, default)
    is Long -> MmkvLongProperty(this, default)
    is Float -> FloatPreference(this, default)
    is String -> MmkvStringProperty(this, default)
    else -> throw IllegalArgumentException("no MMKV property for ${default?.javaClass}")
} as MmkvProperty<T>

fun MMKV.boolean(key: String? = null, default: Boolean = false) =
    MmkvPropertyDelegate(key, BooleanPreference(this, default))

fun MMKV.int(key: String? = null, default: Int = 0) = MmkvPropertyDelegate(key, MmkvIntProperty(this, default))

fun MMKV.long(key: String? = null, default: Long = 0L) = MmkvPropertyDelegate(key, MmkvLongProperty(this, default))

/** T is String, or String? for a property that may be set to null; "" while absent. */
@Suppress("UNCHECKED_CAST")
fun <T : String?> MMKV.string(key: String? = null, default: T = "" as T) =
    MmkvPropertyDelegate(key, MmkvStringProperty(this, default))

fun MmkvOwner.boolean(key: String? = null, default: Boolean = false) = mmkv.boolean(key, default)

fun MmkvOwner.int(key: String? = null, default: Int = 0) = mmkv.int(key, default)

fun MmkvOwner.long(key: String? = null, default: Long = 0L) = mmkv.long(key, default)

@Suppress("UNCHECKED_CAST")
fun <T : String?> MmkvOwner.string(key: String? = null, default: T = "" as T) = mmkv.string(key, default)

fun MmkvOwner.booleanValue(key: String?, default: Boolean) = boolean(key, default)

fun MmkvOwner.intValue(key: String?, default: Int) = int(key, default)

fun MmkvOwner.stringValue(key: String?, default: String) = string(key, default)

/** A delegate for a Boolean, Int, Long, Float or String, by the type of default. */
fun <T> MmkvOwner.bindPreference(name: String? = null, default: T) =
    MmkvPropertyDelegate(name, mmkv.propertyFor(default))

/** A value under key in the owner's MMKV, read as default while absent. */
class MmkvNonNull<T>(private val key: String, private val default: T) : ReadWriteProperty<MmkvOwner, T> {

    override fun getValue(thisRef: MmkvOwner, property: KProperty<*>): T =
        thisRef.mmkv.propertyFor(default).read(key) ?: default

    override fun setValue(thisRef: MmkvOwner, property: KProperty<*>, value: T) {
        thisRef.mmkv.propertyFor(default).write(key, value)
    }
}

/** A text value under key in the owner's MMKV: null while absent, and setting null removes it. */
class MmkvNullable<T : String?>(private val key: String) : ReadWriteProperty<MmkvOwner, T?> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: MmkvOwner, property: KProperty<*>): T? = thisRef.mmkv.decodeString(key) as T?

    override fun setValue(thisRef: MmkvOwner, property: KProperty<*>, value: T?) {
        if (value == null) thisRef.mmkv.removeValueForKey(key) else thisRef.mmkv.encode(key, value as String)
    }
}
