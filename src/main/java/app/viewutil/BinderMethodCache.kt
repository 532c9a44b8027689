package app.viewutil

import android.view.View
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.util.concurrent.ConcurrentHashMap

/**
 * Keyed by the class passed in, not by the binding class. A concurrent map allows lookups from
 * several threads.
 */
private val bindMethodCache =
    ConcurrentHashMap<Class<*>, Method>()

// Looks up the static bind(View) method of a generated binding class.
private fun <T : ViewBinding> findBindMethod(aClass: Class<T>): Method {
    return aClass.getDeclaredMethod("bind", View::class.java)
        ?: throw IllegalStateException("The binder class ${aClass.canonicalName} should have a method bind(View)")
}

fun getBindMethod(aClass: Class<*>): Method {

    return bindMethodCache.getOrPut(aClass) {
        // Uses the first type argument of the nearest parameterized superclass. For example,
        // Base<FooBinding> gives FooBinding.bind(View).
        findBindMethod(getParameterizedSuperclass(aClass).actualTypeArguments[0] as Class<ViewBinding>)
    }
}

// Walks up the superclasses until a parameterized one is found.
private fun getParameterizedSuperclass(aClass: Class<*>): ParameterizedType {
    val type = aClass.genericSuperclass
    return if (type is ParameterizedType) type
    else getParameterizedSuperclass((type as Class<*>))
}
