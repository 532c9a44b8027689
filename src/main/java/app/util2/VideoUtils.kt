/*
 * Copies a video file from a filesystem path into the shared DCIM video collection through
 * MediaStore, keeping the blocking work off the caller's thread. saveVideoToAlbum switches to the
 * IO dispatcher and delegates to insertAndCopyVideo, which inserts a media row, opens that row's
 * output stream and streams the source bytes into it. The result pairs a success flag with a uri:
 * the new content uri when the copy finishes, otherwise a file uri of the source from
 * FileUriHelper. If the copy fails after the row exists, the row is deleted before falling back.
 */
package app.util2

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import app.logging.Logger2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.OutputStream

object VideoUtils {

    /**
     * Inserts the video into the DCIM media collection and copies the file content.
     * On failure the second value falls back to a file uri of the source.
     */
    @SuppressLint("InlinedApi")
    private fun insertAndCopyVideo(context: Context, path: String): Pair<Boolean, Uri?> {
        val fileName = FileUtils.getFileName(path)
        var success = false
        val values = ContentValues()
        values.put(MediaStore.Video.Media.DISPLAY_NAME, fileName)
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
        // From API 29 the target folder is given as a relative path; older versions need an
        // absolute DATA path built from external storage plus DCIM plus the file name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
        } else {
            values.put(MediaStore.Video.Media.DATA, Environment.getExternalStorageDirectory().path + "/" + Environment.DIRECTORY_DCIM + "/" + fileName)
        }
        val external = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        val insert: Uri? = context.contentResolver.insert(external, values)
        var uri: Uri? = insert
        // A null insert means no row was created, so there is nothing to clean up and the method
        // returns success false with the source's file uri.
        if (insert == null) {
            Logger2.log("saveVideoToAlbum uri is null")
            return success to FileUriHelper.getFileUri(context, File(path))
        }
        // openOutputStream may throw; runCatching turns that into null, so a throw and a null
        // result take the same fallback.
        val outputStream = runCatching {
            context.contentResolver.openOutputStream(insert)
        }.getOrNull()
        if (outputStream == null) {
            Logger2.log("saveVideoToAlbum outputStream is null")
            return success to FileUriHelper.getFileUri(context, File(path))
        }
        // Any read or write exception yields false instead of propagating. The flush after each
        // write empties the unclosed BufferedOutputStream, so no bytes are lost when use closes
        // the raw stream.
        success = runCatching { // 读入原文件
            outputStream.use {
                val inputStream: InputStream = BufferedInputStream(FileInputStream(path))
                val out: OutputStream = BufferedOutputStream(outputStream)
                inputStream.use {
                    val buffer = ByteArray(1024)
                    var len = inputStream.read(buffer)
                    while (len >= 0) {
                        out.write(buffer, 0, len)
                        out.flush()
                        len = inputStream.read(buffer)
                    }
                }
            }
            true
        }.getOrDefault(false)

        // Deleting the row keeps a half-written entry out of the collection; a failing delete is
        // ignored.
        if (!success) {
            runCatching { context.contentResolver.delete(insert, null, null) }
            uri = FileUriHelper.getFileUri(context, File(path))
        }
        return success to uri
    }

    /**
     * Safe to call from the main thread, because the insert and copy run on Dispatchers.IO.
     */
    suspend fun saveVideoToAlbum(context: Context, path: String): Pair<Boolean, Uri?> {
        return withContext(Dispatchers.IO) {
            insertAndCopyVideo(context, path)
        }
    }
}
