/*
 * Finds, by reflection, the static bind(View) method of the ViewBinding class named as the first
 * type argument of a class's generic superclass, and caches it per class. getBindMethod climbs the
 * superclass chain to the first parameterized supertype, takes its first type argument as the
 * binding class, and then uses findBindMethod to look up bind on it.
 */
package app.storage3

import android.view.View
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.util.concurrent.ConcurrentHashMap

internal object BindingReflection {
    /**
     * Keyed by the class passed to getBindMethod, not by the binding class it resolves to.
     */
    private val bindMethodCache = ConcurrentHashMap<Class<*>, Method>()

    fun <T : ViewBinding> findBindMethod(clazz: Class<T>): Method {
        return clazz.getDeclaredMethod("bind", View::class.java)
            ?: error("The binder class ${clazz.canonicalName} " + "should have a method bind(View)")
    }

    fun getBindMethod(clazz: Class<*>): Method {
        val cachedMethod: Method? = bindMethodCache[clazz]
        return cachedMethod ?: run {
            val viewBindingClass: Class<ViewBinding> = clazz.resolveParameterizedSuperclass().actualTypeArguments[0] as Class<ViewBinding>
            val resolvedMethod = findBindMethod(viewBindingClass)
            // If another thread cached a method first, putIfAbsent returns that entry, so every
            // caller for a class ends up with the same Method.
            bindMethodCache.putIfAbsent(clazz, resolvedMethod) ?: resolvedMethod
        }
    }

    /**
     * Recurses upward through plain superclasses until one is parameterized, so an intermediate
     * non-generic subclass still resolves.
     */
    private fun Class<*>.resolveParameterizedSuperclass(): ParameterizedType {
        val superclass = genericSuperclass
        return (superclass as? ParameterizedType) ?: (superclass as Class<*>).resolveParameterizedSuperclass()
    }
}
