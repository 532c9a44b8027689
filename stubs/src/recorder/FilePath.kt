// Stand-in for the upload SDK's cloud-storage uploader (the maker's upload SDK, which no registry
// serves): the supplier MetaUpload hands each file to once it has an UploadToken. Built with the
// SDK's resume-record directory, as the app builds it. This one sends the file by HTTP PUT to the
// token's url (the app's backend hands that url out) and answers its address: domain + key.
package recorder

import android.content.Context
import app.download.FileDownloader
import com.meta.lib.api.resolve.data.model.DataResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import upload.model.UploadResult
import upload.model.UploadToken
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

class FilePath(val recorderDir: String) : FileDownloader {

    override suspend fun downloadFile(
        context: Context, chunked: Boolean, token: UploadToken, targetFile: File, tempFile: File, tmpUrl: String,
        thread: Int, speed: Int, progress: (String, Int, Int, String, Double) -> Unit,
        checkCancel: (String, String?) -> Boolean
    ): DataResult<UploadResult> = withContext(Dispatchers.IO) {
        try {
            val key = token.key ?: tempFile.name
            val conn = URL(token.url).openConnection() as HttpURLConnection
            conn.requestMethod = "PUT"
            conn.doOutput = true
            conn.setRequestProperty("Content-Type", "application/octet-stream")
            conn.outputStream.use { out -> tempFile.inputStream().use { it.copyTo(out) } }
            val code = conn.responseCode
            conn.disconnect()
            if (code != HttpURLConnection.HTTP_OK) {
                DataResult.Error(code, "upload failed: HTTP $code")
            } else {
                progress(targetFile.absolutePath, thread, speed, key, 1.0)
                val url = (token.domain ?: "") + key
                DataResult.Success(200, UploadResult(targetFile.absolutePath, url, key, thread, speed, token.supplierType))
            }
        } catch (e: Exception) {
            DataResult.Error(0, e.message ?: "upload failed", e)
        }
    }

    override fun getType(): Int = UploadToken.SUPPLIER_TYPE_QI_NIU
}
