package app.util2

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import java.io.File

/**
 * Device values read from the Android APIs. Ids the platform withholds (serial, IMEI without the
 * privileged permission) throw or come back null; callers fall back.
 */
object DeviceInfoReader {

    fun isMainProcess(context: Context): Boolean = ProcessUtil.isInMainProcess(context)

    @SuppressLint("HardwareIds", "MissingPermission")
    fun getDeviceSerial(): String? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Build.getSerial() else @Suppress("DEPRECATION") Build.SERIAL

    /** The build's identifying fields joined, the same on every run of one device build. */
    fun getBuildInfo(): String = listOf(
        Build.BOARD, Build.BRAND, Build.DEVICE, Build.HARDWARE, Build.MANUFACTURER, Build.MODEL, Build.PRODUCT
    ).joinToString("|")

    @SuppressLint("HardwareIds", "MissingPermission")
    fun getImei(context: Context): String? = runCatching {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) tm?.imei else @Suppress("DEPRECATION") tm?.deviceId
    }.getOrNull()

    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context): String? =
        runCatching { Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) }.getOrNull()

    /** Total RAM in bytes, 0 when unknown. */
    fun getTotalMemory(context: Context): Long = runCatching {
        val info = ActivityManager.MemoryInfo()
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(info)
        info.totalMem
    }.getOrDefault(0L)

    /** The "Hardware" (or "model name") line of /proc/cpuinfo, else Build.HARDWARE, else "unknown". */
    fun getCpuName(): String {
        val line = runCatching {
            File("/proc/cpuinfo").readLines().firstOrNull {
                it.startsWith("Hardware") || it.startsWith("model name")
            }
        }.getOrNull()
        val name = line?.substringAfter(':')?.trim().orEmpty().ifEmpty { Build.HARDWARE.orEmpty() }
        return name.ifEmpty { "unknown" }
    }
}
