package app.handler

import android.app.ActivityManager
import android.content.Context
import android.net.ConnectivityManager
import android.os.StatFs

/**
 * Device state Pandora reads for events and crashes: network type, memory and the app's storage.
 */
class DefaultProvider(private val context: Context) {

    fun getNetworkType(): String? = NetworkTypes.networkType(context)

    fun getMemoryState(): MemoryState? = runCatching {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val info = ActivityManager.MemoryInfo().also { am.getMemoryInfo(it) }
        MemoryState(info.totalMem - info.availMem, info.availMem, info.totalMem)
    }.getOrNull()

    /** Available and total bytes of the volume holding the app's files. */
    fun getStorage(): Pair<Long, Long>? = storageSizes()

    fun storageSizes(): Pair<Long, Long>? = runCatching {
        val fs = StatFs(context.filesDir.absolutePath)
        fs.availableBytes to fs.totalBytes
    }.getOrNull()

    fun usedStorage(): Long = storageSizes()?.let { it.second - it.first } ?: 0L

    @Suppress("DEPRECATION")
    fun isAvailable(): Boolean = runCatching {
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true
    }.getOrDefault(false)
}
