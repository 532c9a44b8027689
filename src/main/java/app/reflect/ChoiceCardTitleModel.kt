/*
 * Lets callers look up and call classes and methods by reflection with no exception escaping. A
 * null result can mean several things: the target was not found, CrashGuard has already flagged
 * this class, or an error was just reported. Callers cannot tell these cases apart.
 */
package app.reflect

import android.content.Context
import app.safety.CrashGuard
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * 反射调用 / ClassLoader 的封装。
 * 每个方法先做 [CrashGuard.isReported] 检查，未预期的异常交给 [CrashGuard.report]。
 */
object ChoiceCardTitleModel {

    @JvmStatic
    fun classForName(name: String): Class<*>? {
        if (CrashGuard.isReported(ChoiceCardTitleModel::class.java)) return null
        return try {
            // Uses the class loader of this object's class, unlike loadClassFromContext; a missing
            // class is expected and goes unreported.
            Class.forName(name)
        } catch (e: ClassNotFoundException) {
            null
        } catch (t: Throwable) {
            CrashGuard.report(t, ChoiceCardTitleModel::class.java); null
        }
    }

    @JvmStatic
    fun loadClassFromContext(context: Context, name: String): Class<*>? {
        if (CrashGuard.isReported(ChoiceCardTitleModel::class.java)) return null
        return try {
            context.classLoader.loadClass(name)
        } catch (e: ClassNotFoundException) {
            null
        } catch (t: Throwable) {
            CrashGuard.report(t, ChoiceCardTitleModel::class.java); null
        }
    }

    @JvmStatic
    fun findDeclaredMethod(
        clazz: Class<*>,
        name: String,
        vararg paramTypes: Class<*>,
    ): Method? {
        if (CrashGuard.isReported(ChoiceCardTitleModel::class.java)) return null
        return try {
            // Finds methods of any visibility declared on clazz itself but not inherited ones,
            // whereas findMethod finds only public ones, inherited included.
            clazz.getDeclaredMethod(name, *paramTypes)
        } catch (e: NoSuchMethodException) {
            null
        } catch (t: Throwable) {
            CrashGuard.report(t, ChoiceCardTitleModel::class.java); null
        }
    }

    @JvmStatic
    fun findMethod(
        clazz: Class<*>,
        name: String,
        vararg paramTypes: Class<*>,
    ): Method? {
        if (CrashGuard.isReported(ChoiceCardTitleModel::class.java)) return null
        return try {
            clazz.getMethod(name, *paramTypes)
        } catch (e: NoSuchMethodException) {
            null
        } catch (t: Throwable) {
            CrashGuard.report(t, ChoiceCardTitleModel::class.java); null
        }
    }

    @JvmStatic
    fun invokeMethod(
        clazz: Class<*>,
        method: Method,
        receiver: Any?,
        vararg args: Any?,
    ): Any? {
        if (CrashGuard.isReported(ChoiceCardTitleModel::class.java)) return null
        return try {
            // A receiver that is not a clazz instance makes cast throw ClassCastException, which
            // gets reported; a null receiver is passed on for static methods.
            val cast = if (receiver != null) clazz.cast(receiver) else receiver
            method.invoke(cast, *args)
        } catch (e: IllegalAccessException) {
            null
        } catch (e: InvocationTargetException) {
            // An exception thrown by the invoked method itself is swallowed, so it looks the same
            // as a method that returned null.
            null
        } catch (t: Throwable) {
            CrashGuard.report(t, ChoiceCardTitleModel::class.java); null
        }
    }
}
