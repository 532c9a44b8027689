package util

import android.app.Application
import android.content.Context

/**
 * The MGS SDK's process checks. The SDK's service, IM and voice rooms live in the app's main
 * process; the game process (":m") and the others are its sub-processes.
 */
object ProcessUtils {
    /** The name of this process. */
    @JvmStatic
    val processName: String get() = Application.getProcessName()

    @JvmStatic
    fun processName(): String = processName

    @JvmStatic
    fun currentProcessName(): String = processName

    @JvmStatic
    fun getProcessName(context: Context): String = processName

    @JvmStatic
    fun isMainProcess(context: Context): Boolean = processName == context.packageName

    @JvmStatic
    fun isSubProcess(context: Context): Boolean = !isMainProcess(context)

    /** Whether this is the process the MGS SDK serves from: the main one. */
    @JvmStatic
    fun isMgsProcess(context: Context): Boolean = isMainProcess(context)
}
