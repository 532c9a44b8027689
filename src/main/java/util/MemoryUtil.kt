package util

import android.app.ActivityManager
import android.content.Context

/** Device RAM figures in bytes from ActivityManager.MemoryInfo. */
object MemoryUtil {

    private fun memoryInfo(context: Context): ActivityManager.MemoryInfo =
        ActivityManager.MemoryInfo().also {
            (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(it)
        }

    fun totalMemory(context: Context): Long = memoryInfo(context).totalMem

    fun usedMemory(context: Context): Long = memoryInfo(context).let { it.totalMem - it.availMem }
}
