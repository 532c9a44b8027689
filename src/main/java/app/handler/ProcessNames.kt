package app.handler

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import java.io.FileInputStream
import java.nio.charset.StandardCharsets

/** Returns the current process name using ActivityManager or /proc/self/cmdline. */
internal object ProcessNames {
    /**
     * Find the process name for the current PID by reading ActivityManager's
     * running process list.
     */
    fun getProcessName(context: Context): String? {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // A failed or null process list returns null straight away. The cmdline fallback runs only
        // when the list has no entry for this PID.
        val procs = runCatching { am.runningAppProcesses }.getOrNull() ?: return null
        val pid = Process.myPid()
        for (proc in procs) {
            if (proc.pid == pid && proc.processName != null) {
                return proc.processName
            }
        }
        return readCmdline()
    }

    /**
     * Returns our process name by reading from /proc/self/cmdline if necessary.
     */
    fun readCmdline(): String? {
        // The file holds NUL-separated arguments. Reading stops at the first NUL or at end of
        // file, so only the first argument is kept. The result is capped at 256 bytes.
        var stream: FileInputStream? = null
        return try {
            stream = FileInputStream("/proc/self/cmdline")
            val buf = ByteArray(256)
            var len = 0
            var b: Int
            while ((stream.read().also { b = it }) > 0 && len < buf.size) {
                buf[len] = b.toByte()
                len++
            }
            // An empty file, or one starting with NUL, gives null.
            if (len > 0) String(buf, 0, len, StandardCharsets.UTF_8) else null
        } catch (e: Throwable) {
            // Read errors are printed and turned into null. Close failures are ignored.
            e.printStackTrace()
            null
        } finally {
            try {
                stream?.close()
            } catch (ignore: Throwable) {
            }
        }
    }
}
