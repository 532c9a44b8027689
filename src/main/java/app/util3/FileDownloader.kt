/*
 * Downloads a URL to a file with a blocking OkHttp call. download sends a GET, returns false on a
 * non-success status, and otherwise hands the response to saveResponse. saveResponse streams the
 * body to disk in 2 KB chunks and reports progress, completion or errors to an optional listener.
 * Its finally block closes the file, the stream and the body whether or not writing succeeded.
 */
package app.util3

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object FileDownloader {

    fun download(url: String, file: File): Boolean {
        val okHttpClient = OkHttpClient()
        val request = Request.Builder()
            .url(url)
            .get()
            .build()
        val call = okHttpClient.newCall(request)
        // execute blocks the calling thread, and an IOException thrown here reaches the caller.
        val response = call.execute()
        if (!response.isSuccessful) {
            response.close()
            return false
        }
        // Anything thrown before saveResponse's own try, such as a null parent path hitting the
        // non-null parameter, becomes false.
        return runCatching {
            saveResponse(response, file.parent, file.name)
        }.getOrElse { false }
    }

    fun saveResponse(
        response: Response,
        path: String,
        fileName: String,
        listener: ProgressListener? = null
    ): Boolean {
        val savePath = path
        val saveFileName = fileName
        var inputStream: InputStream? = null
        var fos: FileOutputStream? = null

        return try {
            inputStream = response.body!!.byteStream()
            val total = response.body!!.contentLength()
            val file = File(savePath)
            if (!file.exists()) {
                file.mkdirs()
            }
            val targetFile = File(savePath, saveFileName)
            fos = FileOutputStream(targetFile)
            val buffer = ByteArray(2048)
            var len: Int
            var current: Long = 0
            // len is the read count, or -1 if there is no stream, and the loop stops at end of
            // stream; total is -1 when the length is unknown.
            while (inputStream?.read(buffer).also { len = if (it == null) -1 else it } != -1) {
                current += len
                fos.write(buffer, 0, len)
                listener?.onProgress(total, current)
            }
            fos.flush()
            listener?.onComplete(targetFile)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            // Exceptions whose text contains "closed" skip onError but still return false.
            if (!e.toString().contains("closed")) {
                listener?.onError(e.message)
            }
            false
        } finally {
            try {
                fos?.close()
                inputStream?.close()
                response.body?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    interface ProgressListener {
        fun onProgress(total: Long, progress: Long)
        fun onError(errMsg: String?)
        fun onComplete(saveFile: File?)
    }
}
