package cleaner

import android.content.Context
import app.util2.FileUtils
import java.io.File

/**
 * Wipes what the app keeps on the device: everything under its data directory (files, caches,
 * databases, preferences, key-value stores) but the native libraries, and its external files and
 * caches. The caller ends the process afterwards.
 */
object AppDataCleaner {

    fun clear(context: Context) {
        val dataDir = File(context.applicationInfo.dataDir)
        dataDir.listFiles()?.filter { it.name != "lib" }?.forEach { FileUtils.deleteFile(it) }
        context.externalCacheDir?.let { FileUtils.deleteFile(it) }
        context.getExternalFilesDir(null)?.let { FileUtils.deleteFile(it) }
    }
}
