/*
 * Converts between Kotlin class references and Java Class objects through the runtime
 * ClassContainer and Reflection types.
 */
package app.reflect2

import kotlin.reflect.KClass
import runtime.ClassContainer
import runtime.Reflection

@Suppress("UNCHECKED_CAST")
fun <T : Any> KClass<T>.getJavaClass(): Class<T> {
    // jClass is returned as stored, so a primitive stays primitive; a receiver that is not a
    // ClassContainer throws ClassCastException.
    return (this as ClassContainer).jClass as Class<T>
}

// 基本类型返回对应的包装类型，其余类型原样返回
fun <T : Any> KClass<T>.getBoxedClass(): Class<T> {
    val javaClass = (this as ClassContainer).jClass as Class<*>
    // Matches on the primitive's name, so the int class gives java.lang.Integer and void gives
    // java.lang.Void.
    return if (javaClass.isPrimitive) when (javaClass.name) {
        "boolean" -> Boolean::class.javaObjectType
        "char" -> Char::class.javaObjectType
        "byte" -> Byte::class.javaObjectType
        "short" -> Short::class.javaObjectType
        "int" -> Int::class.javaObjectType
        "float" -> Float::class.javaObjectType
        "long" -> Long::class.javaObjectType
        "double" -> Double::class.javaObjectType
        "void" -> Void::class.java
        else -> javaClass
    } as Class<T> else javaClass as Class<T>
}

fun <T : Any> Class<T>.toKotlinType(): KClass<T> {
    return Reflection.createKotlinClass(this)
}
