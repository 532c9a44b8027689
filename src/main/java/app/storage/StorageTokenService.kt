package app.storage

import com.meta.lib.api.resolve.data.model.ApiResult
import ue41.u37f_2
import ue41.u784_2
import upload.model.UploadBatch
import upload.model.UploadToken

/**
 * Suspending: call only from a coroutine or another suspend function.
 */
interface StorageTokenService {
    @u784_2("/storage/getTokens")
    suspend fun fetchTokens(@u37f_2 batch: UploadBatch): ApiResult<ArrayList<UploadToken>>
}
