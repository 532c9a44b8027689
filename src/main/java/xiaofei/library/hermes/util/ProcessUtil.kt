/*
 * Finds the current process's name and checks whether it is the app's main process. It first looks
 * for this pid in the ActivityManager's running-process list. If no named entry matches, it reads
 * the name from /proc/self/cmdline. isMainProcess compares that name with the package name.
 */
package xiaofei.library.hermes.util

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import android.text.TextUtils
import java.io.FileInputStream

object ProcessUtil {

    fun getCurrentProcessName(): String? {
        var fis: FileInputStream? = null
        try {
            fis = FileInputStream("/proc/self/cmdline")
            val buffer = ByteArray(256)
            var len = 0
            var b: Int
            // The loop stops at the first zero byte, at end of stream (-1), or when the 256-byte
            // buffer is full. So only the first NUL-separated argument is kept, cut to 256 bytes.
            while (fis.read().also { b = it } > 0 && len < buffer.size) {
                buffer[len++] = b.toByte()
            }
            return if (len > 0) String(buffer, 0, len, Charsets.UTF_8) else null
        } catch (e: Throwable) {
            return null
        } finally {
            // Errors while closing the stream are ignored.
            fis?.let { stream -> runCatching { stream.close() } }
        }
    }

    fun getProcessName(context: Context): String? {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // If the query throws or gives null, this returns null without trying the cmdline
        // fallback.
        val processInfos = runCatching { am.runningAppProcesses }.getOrNull() ?: return null
        for (info in processInfos) {
            if (info.pid == Process.myPid()) {
                info.processName?.let { return it }
            }
        }
        return getCurrentProcessName()
    }

    fun isMainProcess(context: Context): Boolean {
        // A null process name gives false, because the package name is compared against it.
        return TextUtils.equals(getProcessName(context), context.packageName)
    }
}
