/*
 * Declares a suspending download contract that reports progress through a callback, polls a cancel
 * predicate, and returns a DataResult of UploadResult.
 */
package app.download

import android.content.Context
import com.meta.lib.api.resolve.data.model.DataResult
import upload.model.UploadResult
import upload.model.UploadToken
import java.io.File

interface FileDownloader {

    /**
     * The progress callback carries a file path, upload and child ids, a child status string and a
     * Double progress value.
     */
    suspend fun downloadFile(
        context: Context,
        chunked: Boolean,
        token: UploadToken,
        targetFile: File,
        tempFile: File,
        tmpUrl: String,
        thread: Int,
        speed: Int,
        progress: (
            filePath: String,
            uploadId: Int,
            childId: Int,
            childStatus: String,
            childProgress: Double
        ) -> Unit,
        checkCancel: (String, String?) -> Boolean
    ): DataResult<UploadResult>

    fun getType(): Int
}
