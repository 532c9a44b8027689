package app.util2

import java.io.File

object CpuInfo {

    /** Number of CPU cores: the cpuN entries in sysfs, else the runtime's count. */
    fun getCoreCount(): Long {
        val cores = runCatching {
            File("/sys/devices/system/cpu/").listFiles { f -> f.name.matches(Regex("cpu[0-9]+")) }?.size ?: 0
        }.getOrDefault(0)
        return (if (cores > 0) cores else Runtime.getRuntime().availableProcessors()).toLong()
    }
}
