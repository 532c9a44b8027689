/*
 * Identifies this app's processes by name, reading ActivityManager's running-process list and
 * falling back to /proc/self/cmdline for the current process. Monitor and remote names are the
 * package name plus ":m" or ":r", and every check is an exact string comparison.
 */
package app.util2

import android.app.ActivityManager
import android.content.Context
import android.content.Context.ACTIVITY_SERVICE
import android.os.Process
import app.logging.Logger2
import java.io.FileInputStream
import java.nio.charset.StandardCharsets

object ProcessUtil {
    fun isProcessRunning(context: Context, processName: String?): Boolean {
        val am =
            context.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        // A failure reading the list is turned into null and reported as not running.
        val processes = runCatching { am.runningAppProcesses }.getOrNull()
        if (processes != null) {
            for (info in processes) {
                if (info.processName == processName) {
                    return true
                }
            }
        }
        return false
    }

    fun isMonitorProcessRunning(context: Context): Boolean {
        return isProcessRunning(
            context,
            getMonitorProcessName(
                context
            )
        )
    }

    private fun readCmdline(): String? {
        var inp: FileInputStream? = null
        try {
            inp = FileInputStream("/proc/self/cmdline")
            val buff = ByteArray(256)
            var ch: Int
            var index = 0
            // Stops at the first NUL, end of file or 256 bytes, so only the first argument, the
            // process name, is kept.
            while ((inp.read().also { ch = it }) > 0 && index < 256) {
                buff[index++] = ch.toByte()
            }
            if (index > 0) return String(buff, 0, index, StandardCharsets.UTF_8)
        } catch (e: Throwable) {
            Logger2.logger.error(e)
        } finally {
            runCatching { inp?.close() }
        }
        return null
    }

    fun getCurrentProcessName(context: Context): String? {
        val pid = Process.myPid()
        var processName: String? = null
        val manager =
            context.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        // Without a process list, returns null and never tries cmdline.
        val appProcesses = runCatching { manager.runningAppProcesses }.getOrNull() ?: return null
        for (process in appProcesses) {
            if (process.pid == pid) {
                processName = process.processName
                if (processName != null) {
                    return processName
                }
            }
        }
        // Reached when no entry has this pid or its name is null.
        processName = readCmdline()
        return processName
    }

    fun getMonitorProcessName(context: Context): String {
        return context.packageName + ":m"
    }

    fun getRemoteProcessName(context: Context): String {
        return context.packageName + ":r"
    }

    fun isInMonitorProcess(context: Context): Boolean {
        // A null current name matches neither name, so this check and isInMainProcess both return
        // false.
        return getCurrentProcessName(context) == getMonitorProcessName(context)
    }

    fun isInMainProcess(context: Context): Boolean {
        return getCurrentProcessName(context) == context.packageName
    }
}
