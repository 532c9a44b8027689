/*
 * Uploads local files to a room through a storage-token repository and pluggable suppliers. init
 * must run once before any upload; it picks the oversea or domestic repository and stores the
 * suppliers and the force flag. For each file, the code transforms it, derives a name, and asks
 * the uploader for token entries for that name. The first entry's supplierType selects the
 * supplier that does the transfer, and any transformed copy is deleted afterwards. uploadFiles
 * runs every file in parallel and combines the results, while uploadOneByOne runs the files in
 * order and stops at the first error.
 */
package app.download

import android.content.Context
import app.util2.Md5KeyHasher
import u1a9.InitConfig
import app.mgs.api.MgsRoomFetcher
import app.storage.StorageTokenService
import app.storage.TokenTakeService
import app.upload.repository.UploadOverseaRepository
import app.upload.repository.UploadRepository
import com.meta.lib.api.resolve.data.model.DataResult
import com.meta.lib.api.resolve.data.model.data
import com.meta.lib.api.resolve.data.model.exception.LibApiException
import com.meta.lib.api.resolve.data.model.succeeded
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.last
import upload.model.UploadResult
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

object MetaUpload {

    /**
     * Null until init runs, and every upload path dereferences it with !!, so uploading before
     * init throws NullPointerException.
     */
    private var uploader: MgsRoomFetcher? = null
    private var forceUpload = false
    /**
     * Guards init so that only the first call takes effect; later calls with other suppliers or
     * flags are ignored.
     */
    private val init = AtomicBoolean(false)

    private fun getFileName(file: File, cache: Boolean): String {
        return if (cache) {
            // Appending the current time makes each call produce a different name, so the same
            // path hashed twice gives two distinct names; the transformed file's extension is kept
            // after the dot.
            val mgod = Md5KeyHasher.hashKey(file.path + System.currentTimeMillis())
            val suffix = file.extension
            "$mgod.$suffix"
        } else {
            file.name
        }
    }

    private var suppliers: List<FileDownloader> = emptyList()

    // Picks the supplier of the given type, falling back to the first registered one
    private fun findSupplier(type: Int): FileDownloader {
        var supplier = suppliers.firstOrNull { it.getType() == type }
        if (supplier == null) {
            supplier = suppliers.firstOrNull()
            if (supplier == null) {
                // Reached only when init was given an empty supplier list.
                throw NullPointerException("no upload supplier")
            }
        }
        return supplier
    }

    private fun tokenError(result: DataResult<*>?): DataResult.Error {
        // Keeps the repository's own error when the token request failed; a null result or a
        // success with no entries gets a generic error with code 0.
        if (result is DataResult.Error) return result
        return DataResult.Error(
            0, "get upload token failed",
            LibApiException("get upload token failed")
        )
    }

    fun init(
        config: InitConfig,
        suppliers: List<FileDownloader>,
        oversea: Boolean,
        forceUpload: Boolean
    ) {
        if (init.compareAndSet(false, true)) {
            this.suppliers = suppliers
            this.forceUpload = forceUpload
            uploader = if (oversea) {
                UploadOverseaRepository(config.createApi(TokenTakeService::class.java))
            } else {
                UploadRepository(config.createApi(StorageTokenService::class.java))
            }
        }
    }

    fun uploadFiles(
        context: Context,
        roomId: String,
        files: List<File>,
        cache: Boolean,
        tag: String,
        onProgress: ((String, Int, Int, String, Double) -> Unit)?,
        transform: (File) -> File,
        confirm: (String, String?) -> Boolean
    ): Flow<Array<DataResult<UploadResult>>> {
        // Indices are 1-based, so the second of three files reports index 2 and total 3.
        val flows = files.mapIndexed { index, file ->
            uploadSingle(context, roomId, file, cache, tag, index + 1, files.size, onProgress, transform, confirm)
        }.toList().toTypedArray()
        // combine emits an array in the same order as files once every inner flow has emitted, and
        // emits again whenever any of them emits.
        return combine(*flows) { it }
    }

    fun uploadOneByOne(
        context: Context,
        roomId: String,
        files: List<File>,
        cache: Boolean,
        tag: String,
        onProgress: ((String, Int, Int, String, Double) -> Unit)?,
        transform: (File) -> File,
        confirm: (String, String?) -> Boolean
    ): Flow<DataResult<UploadResult>> = flow {
        files.forEachIndexed { index, file ->
            val newFile = transform(file)
            val fileName = getFileName(newFile, cache)
            val fileNames = arrayListOf(fileName)
            // Only the final value of the token flow is used here, and last throws if that flow
            // completes without emitting.
            val result = uploader!!.fetchRoomList(roomId, fileNames).last()
            val first = result?.data?.firstOrNull()
            val uploadResult = if (first != null && result.succeeded) {
                // A null progress callback is replaced by a no-op so that the supplier can always
                // call it; the supplier receives both the original file and the transformed one.
                findSupplier(first.supplierType)
                    .downloadFile(context, forceUpload, first, file, newFile, tag, index + 1,
                        files.size, onProgress ?: { _, _, _, _, _ -> }, confirm)
            } else {
                tokenError(result)
            }
            emit(uploadResult)
            // Remove the transformed copy once it has been handled
            if (newFile.absolutePath != file.absolutePath) {
                runCatching { newFile.deleteRecursively() }
            }
            // Stop uploading the remaining files after the first failure
            if (uploadResult is DataResult.Error) return@flow
        }
    }

    fun uploadSingle(
        context: Context,
        roomId: String,
        file: File,
        cache: Boolean,
        tag: String,
        index: Int,
        total: Int,
        onProgress: ((String, Int, Int, String, Double) -> Unit)?,
        transform: (File) -> File,
        confirm: (String, String?) -> Boolean
    ): Flow<DataResult<UploadResult>> = channelFlow {
        val newFile = transform(file)
        val fileName = getFileName(newFile, cache)
        val fileNames = arrayListOf(fileName)
        // channelFlow is required because collectLatest runs its block in a child coroutine, where
        // emit from a plain flow would break the flow context rules. A newer token result cancels
        // the handling of the previous one.
        uploader!!.fetchRoomList(roomId, fileNames).collectLatest { result ->
            val first = result.data?.firstOrNull()
            val uploadResult = if (first != null && result.succeeded) {
                findSupplier(first.supplierType)
                    .downloadFile(context, forceUpload, first, file, newFile, tag, index,
                        total, onProgress ?: { _, _, _, _, _ -> }, confirm)
            } else {
                tokenError(result)
            }
            send(uploadResult)
            // Remove the transformed copy once it has been handled
            if (newFile.absolutePath != file.absolutePath) {
                runCatching { newFile.deleteRecursively() }
            }
            if (uploadResult is DataResult.Error) return@collectLatest
        }
    }

}
