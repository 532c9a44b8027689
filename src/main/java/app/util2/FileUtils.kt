/*
 * Gathers stateless file helpers for copying, creating, deleting, sizing, naming and reading or
 * writing files, plus external storage checks. Most methods catch or log their own errors and
 * report failure as false, 0, an empty string or a File returned anyway; copyFile instead lets I/O
 * exceptions reach the caller. Several helpers build on each other: createFile clears an existing
 * path with deleteFile, generateFileName ends in createFile, saveBitmap uses createNewFileSafe,
 * which relies on createDirectory, and writeText first calls createFileWithDirs. Only
 * generateFileName shares state, taking turns on LOCK.
 */
package app.util2

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import android.os.StatFs
import com.luck.picture.lib.config.SelectMimeType
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.BufferedWriter
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import java.util.Calendar
import app.logging.Logger2

object FileUtils {

    private val EMPTY: String = ""

    private val prefix: String = ""

    /**
     * Lock that generateFileName holds for its whole body, so concurrent callers take turns and
     * each reads its own timestamp.
     */
    private val LOCK: Any = Any()
    /**
     * Simple class name used as the log tag in createFileWithDirs and writeText.
     */
    private val TAG: String = FileUtils::class.java.simpleName

    /**
     * Closes each non-null argument in order, skipping nulls and swallowing any Throwable, so a
     * failure on one does not stop the rest from being closed.
     */
    fun closeQuietly(vararg closeableArray: Closeable?) {
        for (closeable in closeableArray) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (e: Throwable) {

                }
            }
        }
    }


    /**
     * Copies a regular file byte for byte through an 8 KB buffer, truncating any existing target,
     * or copies a directory tree by creating the target directory and recursing into each child.
     * Returns true whenever it finishes, including when from is null or does not exist, in which
     * case nothing is copied; I/O failures surface as thrown exceptions rather than false.
     */
    @Throws(Exception::class)
    fun copyFile(from: File?, to: File?): Boolean {
        if (from?.isFile == true) {
            val inStream = FileInputStream(from)
            val ouStream = FileOutputStream(to)
            val bis = BufferedInputStream(inStream)
            val bos = BufferedOutputStream(ouStream)
            val buf = ByteArray(8192)
            var count = bis.read(buf)
            while (count != -1) {
                bos.write(buf, 0, count)
                count = bis.read(buf)
            }
            bis.close()
            bos.close()
        }
        if (from?.isDirectory == true
        ) {
            val list = from.listFiles()
            // mkdir creates only the last level, so the target's parent must already exist,
            // otherwise opening the first child's output stream throws.
            to?.mkdir()
            for (file in list!!) {
                val sourceFile = file.absoluteFile
                // Each child keeps its own name under the target, e.g. from/a.txt is copied to
                // to/a.txt.
                val targetFile = File("${to?.absoluteFile}${File.separator}${file.name}")
                copyFile(sourceFile, targetFile)
            }
        }
        return true
    }

    /**
     * Creates an empty file at path, first clearing whatever is there via deleteFile; errors are
     * logged, not thrown, and the File is returned either way, so the result does not tell whether
     * creation worked.
     */
    fun createFile(path: String): File {
        val file = File(path)
        runCatching {
            if (file.exists()) {
                deleteFile(file)
            }
            file.createNewFile()
        }.exceptionOrNull()?.let {
            Logger2.logThrowable(it)
        }
        return file

    }

    /**
     * Recursively removes regular files under file; directories are walked but not deleted
     * themselves, including file when it is a directory. Null, missing paths and unlistable
     * directories are ignored.
     */
    fun deleteFile(file: File?) {
        if (null != file) {
            if (file.exists()) {
                if (file.isDirectory) {
                    val children: Array<File> = file.listFiles() ?: return
                    for (f in children) {
                        deleteFile(f)
                    }
                } else {
                    file.delete()
                }
            }
        }
    }

    /**
     * Available space of the external storage.
     *
     * @return available bytes, or 0 if not mounted or on error
     */
    fun getAvailableSpace(): Long {
        // runCatching is inline, so the return inside is a non-local return from
        // getAvailableSpace; any exception falls through to 0.
        runCatching {
            if (isExternalStorageMounted) {
                val egpFile = Environment.getExternalStorageDirectory()
                val stats = StatFs(egpFile.path)
                // Both factors are widened to Long before multiplying so large volumes cannot
                // overflow Int, e.g. 4096-byte blocks times 1,000,000 free blocks gives
                // 4,096,000,000 bytes.
                val blockSize = stats.blockSize.toLong()
                val availableBlocks = stats.availableBlocks.toLong()
                return blockSize * availableBlocks
            }
        }
        return 0L
    }


    /**
     * 生成对应的文件夹
     */
    fun makeDirs(dir: String?): Boolean {
        // dir must not be null: the File constructor throws on a null path.
        val path = File(dir)
        if (!path.exists()) {
            path.mkdirs()
        }
        // Returns true whenever something exists at the path afterwards, even when that is a
        // regular file rather than a directory.
        return path.exists()
    }


    /**
     * create file if not exist,return file finally.
     *
     * @param path file path.
     * @return file.
     */
    fun createFileWithDirs(path: String?): File {
        val file = File(path)
        // path needs a parent component; for a bare name parentFile is null and this dereference
        // throws.
        if (!file.parentFile.exists()) {
            file.parentFile.mkdirs()
        }
        val aFile = File(path)
        // An existing file is kept as is, content included; creation failures are only logged and
        // the File is still returned.
        if (!aFile.exists()) {
            try {
                if (!aFile.createNewFile()) {
                    Logger2.log(TAG, "create new file fail")
                }
            } catch (e: Exception) {
                Logger2.log(e.message)
            }
        }
        return aFile
    }

    /**
     * get the last segment of the path.
     *
     * @param path file path.
     * @return last segment, or null if the path contains no "/"
     */
    fun getFileName(path: String?): String? {
        var fileName: String? = null
        if (path != null && path.contains("/")) {
            val items: Array<String> =
                path.split("/").toTypedArray()
            // Takes the text after the last slash, e.g. "dir/photo.jpg" gives "photo.jpg", while a
            // trailing slash as in "dir/" gives an empty string.
            fileName = items[items.size - 1]
        }
        return fileName
    }

    /**
     * 判断文件是否存在且不为空
     *
     * @param baseDirName 文件
     * @return Boolean
     */
    fun isNonEmptyFile(baseDirName: File): Boolean {
        // A missing file fails the first check; an existing zero-length file fails the second.
        return baseDirName.exists() && baseDirName.length() > 0
    }


    /**
     * True only for the fully mounted state; a read-only mount reports a different state and gives
     * false.
     */
    val isExternalStorageMounted: Boolean
        get() = Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()

    fun getFileSize(file: File): Long {
        // A missing file counts as 0 bytes.
        return if (file.exists()) file.length() else 0
    }

    /**
     * Sums file lengths under folder, descending into subdirectories; directory entries add no
     * bytes themselves. When folder is not a directory or cannot be listed, listFiles gives null
     * and the result is 0.
     */
    fun getFolderSize(folder: File): Long {
        var cubeFileSize = 0L
        val files = folder.listFiles() ?: return 0
        for (file in files) {
            cubeFileSize += if (file.isDirectory) {
                getFolderSize(file)
            } else {
                getFileSize(file)
            }
        }
        return cubeFileSize
    }

    /** 递归实现   */
    fun getFolderSizeRecursive(folder: File): Long {
        var cubeFileSize = 0L
        val files = folder.listFiles() ?: return 0
        for (file in files) {
            cubeFileSize += if (file.isDirectory) {
                getFolderSizeRecursive(file)
            } else {
                getFileSize(file)
            }
        }
        return cubeFileSize
    }


    /**
     * check external media file dir is exist
     *
     * @param context   The context
     * @param mediaType picture、video
     * @return true if file dir exists
     */
    fun hasExternalMediaDir(context: Context, mediaType: Int): Boolean {
        // Image types check the app's external Pictures directory and video types its Movies
        // directory; any other mediaType returns false without a lookup. A null from
        // getExternalFilesDir means shared storage is unavailable.
        return if (mediaType == SelectMimeType.ofImage()) {
            context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) != null
        } else {
            mediaType == SelectMimeType.ofVideo() && context.getExternalFilesDir(Environment.DIRECTORY_MOVIES) != null
        }
    }


    /**
     * Returns true only if directory ends up as a directory: null gives false, an existing regular
     * file gives false, and a missing one is created along with all its parents.
     */
    fun createDirectory(directory: File?): Boolean {
        if (directory == null) {
            return false
        }

        if (directory.exists()) {
            return directory.isDirectory
        }
        return directory.mkdirs()

    }

    /**
     * Returns true when file is, or becomes, a regular file: an existing directory gives false,
     * and missing parents are created first. A bare name, whose parentFile is null, gives false,
     * and an IOException is printed and gives false.
     */
    fun createNewFileSafe(file: File?): Boolean {
        if (file == null) {
            return false
        }
        if (file.exists()) {
            return file.isFile
        }
        if (!createDirectory(file.parentFile)) {
            return false
        }
        return try {
            file.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 生成文件名称
     */
    fun generateFileName(path: String, suffix: String): String {
        // Builds a timestamped name, makes sure the directory exists, creates an empty file there
        // and returns its full path. The whole body runs under LOCK, and the 1 ms sleep before
        // releasing it means the next caller reads a later millisecond, so two calls in a row do
        // not get the same name.
        synchronized(LOCK) {
            val cg = Calendar.getInstance()
            val hour = cg[Calendar.HOUR_OF_DAY]
            val minute = cg[Calendar.MINUTE]
            val year = cg[Calendar.YEAR]
            // Calendar months count from 0, so one is added to get 1 to 12.
            val month = cg[Calendar.MONTH] + 1
            val day = cg[Calendar.DATE]
            val second = cg[Calendar.SECOND]
            val msecond = cg[Calendar.MILLISECOND]
            // Fields are appended without separators, zero-padded to fixed widths so no two times
            // give the same name.
            val yearString = (year - 2000).toString()
            // The year part is year minus 2000 without padding, while e.g. month 3 becomes "03"
            // and millisecond 7 becomes "007".
            var UniqueId = prefix
            UniqueId += yearString
            UniqueId += month.toString().padStart(2, '0')
            UniqueId += day.toString().padStart(2, '0')
            UniqueId += hour.toString().padStart(2, '0')
            UniqueId += minute.toString().padStart(2, '0')
            UniqueId += second.toString().padStart(2, '0')
            UniqueId += msecond.toString().padStart(3, '0')
            UniqueId += EMPTY
            // A dot is added only when missing, so "jpg" and ".jpg" both end the name with ".jpg".
            if (!suffix.startsWith(".")) {
                UniqueId += "."
            }
            UniqueId += suffix
            val file = File(path)
            if (!file.exists()) {
                file.mkdirs()
            }
            var realPath = path
            // Adds a separator only when path lacks a trailing slash, e.g. "out" becomes "out/"
            // before the name is appended.
            if (!path.endsWith("/")) {
                realPath = "$path/"
            }
            realPath += UniqueId
            try {
                Thread.sleep(1)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            // createFile deletes any existing file at this path before creating the empty one; its
            // errors are only logged, so the returned path may not exist.
            createFile(realPath)
            return realPath
        }
    }

    /**
     * Writes bitmap as JPEG at quality 100, truncating any existing content; use closes the stream
     * even when compress throws. Only IOException is turned into false.
     */
    fun saveBitmap(bitmap: Bitmap, userPhotoFile: File): Boolean {
        return try {
            createNewFileSafe(userPhotoFile)
            FileOutputStream(userPhotoFile).use { fileOutputStream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
                fileOutputStream.flush()
            }
            true
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }


    /**
     * Returns the file's text read in 1024-char chunks with the platform default charset, or an
     * empty string for a null or missing file. On a read error the error is logged and whatever
     * was read so far is returned.
     */
    fun readText(file: File?): String {
        val sb = StringBuilder()
        if (file == null || !file.exists()) {
            return sb.toString()
        }
        val result = runCatching {
            val reader = FileReader(file)
            val cbuf = CharArray(1024)
            while (true) {
                val readSize = reader.read(cbuf, 0, cbuf.size)
                if (readSize == -1) {
                    break
                }
                sb.append(String(cbuf, 0, readSize))
            }
        }
        result.exceptionOrNull()?.let {
            Logger2.logError(it)
        }
        return sb.toString()
    }


    /**
     * Replaces the file's content, creating parent directories and the file first via
     * createFileWithDirs. Returns false when opening or writing fails, after logging the message
     * under TAG.
     */
    fun writeText(path: String, content: String): Boolean {
        val file = createFileWithDirs(path)
        val result = runCatching {
            val fw = FileWriter(file, false)
            val writer = BufferedWriter(fw)
            writer.write(content)
            writer.close()
            fw.close()
        }
        result.exceptionOrNull()?.let {
            Logger2.log(TAG, "write file", it.message)
        }
        return result.isSuccess
    }

}
