package app.util3

import java.io.File
import java.io.IOException
import java.util.zip.ZipInputStream

/**
 * Unpacks a zip archive: `ZipUtil.from(zip).unzipTo(folder)` writes every entry under folder,
 * keeping the entries' relative paths and creating the folders they need.
 */
class ZipUtil private constructor(private val zipFile: File) {

    fun unzipTo(targetFolder: File) {
        ZipInputStream(zipFile.inputStream().buffered()).use { zip ->
            var entry = zip.nextEntry
            while (entry != null) {
                val target = File(targetFolder, entry.name)
                if (!target.canonicalFile.toPath().startsWith(targetFolder.canonicalFile.toPath())) {
                    throw IOException("Zip entry is outside the target folder: ${entry.name}")
                }
                if (entry.isDirectory) {
                    target.mkdirs()
                } else {
                    target.parentFile?.mkdirs()
                    target.outputStream().use { zip.copyTo(it) }
                }
                zip.closeEntry()
                entry = zip.nextEntry
            }
        }
    }

    companion object {
        fun from(zipFile: File) = ZipUtil(zipFile)
    }
}
