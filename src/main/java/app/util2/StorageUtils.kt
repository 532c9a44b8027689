/*
 * Reads free and total space for the data partition and app files dir through StatFs, and sums the
 * bytes the app occupies across its APK, data dir and external directories. Every size is in
 * bytes, and -1 signals that a partition could not be read or external storage is not mounted.
 */
package app.util2

import android.content.Context
import android.os.Environment
import android.os.StatFs
import java.io.File

/**
 * 存储空间工具类
 */
object StorageUtils {
    var storageFlag: Boolean = false

    /**
     * The data directory path is resolved once on first access and reused by every later read of
     * dataDir.
     */
    private val dataDirLazy = lazy { Environment.getDataDirectory().absolutePath }

    val dataDir: String
        get () = dataDirLazy.value

    val appExternalDir: File
        get() = File(Environment.getExternalStorageDirectory(), "MetaApp")

    val dataDirFreeSpace: Long
        get() {
            // -1 is returned when safeStatFs gives null, so callers must tell it apart from a real
            // 0 bytes free.
            val fs = safeStatFs(dataDir) ?: return -1
            // Free bytes are block size times available blocks, e.g. 4096 × 1000 = 4,096,000.
            return fs.blockSizeLong * fs.availableBlocksLong
        }

    /**
     * 存储内部空间剩余可以使用的大小
     */
    fun getInternalFreeSpace(context: Context): Long {
        val fs = safeStatFs(context.filesDir.absolutePath) ?: return -1
        return fs.blockSizeLong * fs.availableBlocksLong
    }

    /**
     * 获取data目录所在分区的总大小（字节数），失败返回-1
     */
    val dataDirTotalSpace: Long
        get() {
        val fs = safeStatFs(dataDir) ?: return -1
        // blockCountLong counts every block on the partition, so this is capacity rather than free
        // space.
        return fs.blockSizeLong * fs.blockCountLong
    }

    /**
     * 获取APP占用的空间大小，由4部分组成
     * 1. APK文件
     * 2. 应用内部数据目录
     * 3. 外部缓存目录的上级目录
     * 4. 应用在外部存储的目录
     * 外部存储未挂载时返回-1
     */
    fun getAppCacheSize(context: Context): Long {
        // 检查外部存储是否已挂载
        if (!isExternalStorageMounted) {
            return -1L
        }

        // The external cache dir is optional, and its parent is added so the whole external app
        // folder counts, not only the cache.
        val cacheDirs = ArrayList<File>().apply {
            //1
            add(File(context.packageResourcePath))
            //2
            add(File(context.applicationInfo.dataDir))
            //3
            context.externalCacheDir?.let { add(it.parentFile) }
            //4
            add(appExternalDir)
        }

        var appCacheSize = 0L
        // Paths that do not exist add nothing, and directories are summed recursively by FileUtils
        // while plain files use their own size.
        for (v in cacheDirs) {
            if (v.exists()) {
                appCacheSize += if (v.isDirectory) {
                    FileUtils.getFolderSize(v)
                } else {
                    FileUtils.getFileSize(v)
                }
            }
        }
        return appCacheSize
    }

    /**
     * 判断APP外部存储是否已挂载
     */
    val isExternalStorageMounted: Boolean
        get() = Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()

    /**
     * Null covers both an empty path and any exception StatFs throws for a path it cannot read.
     */
    fun safeStatFs(path: String?): StatFs? {
        if (path.isNullOrEmpty()) {
            return null
        }

        return try {
            StatFs(path)
        } catch (_: Exception) {
            null
        }
    }
}
