/*
 * Starts one file upload through a session built from Providers, forwarding progress to an
 * optional callback. The single uploadManager is shared by every session, isUploadable and
 * setFileKey.
 */
package app.storage2

import download.Providers
import upload.UploadManager
import java.io.File

object FileUploader {

    @Throws(Exception::class)
    fun upload(
        file: File,
        token: String,
        fileKey: String? = null,
        uploadProgress: ((Long, Long) -> Unit)? = null,
        completionHandler: ((Boolean) -> Unit),
    ) {
        Providers.newSession()
            .setFile(file)
            .setProgressListener { key, percent ->
                uploadProgress?.invoke(key, percent)
            }
            .setCompleteListener { isComplete, status, code, msg, maybe ->
                if (!status) {
                    completionHandler.invoke(isComplete)
                }
            }
            .setUploadInfo(uploadManager, fileKey ?: file.name, 0, 0L)
            .setToken(token)
            .setRetryCount(3)
            .build()
            .start()
    }

    fun isUploadable(file: File): Boolean {
        return uploadManager.canUpload(file.name)
    }

    fun setFileKey(fileKey: String?, file: File?) {
        uploadManager.setKey(fileKey ?: file?.name)
    }

    val uploadManager: UploadManager = Providers.newHandler()
}
