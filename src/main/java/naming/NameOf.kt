package naming

import kotlin.reflect.KClass

/** The simple class name pages are registered and looked up under. */
fun KClass<*>.nameOf(): String = java.simpleName
