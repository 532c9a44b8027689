package app.storage

import com.meta.lib.api.resolve.data.model.ApiResult
import ue41.u37f_2
import ue41.u784_2
import upload.model.UploadBatch
import upload.model.UploadToken

/**
 * Suspending: call only from a coroutine or another suspend function.
 */
interface TokenTakeService {
    @u784_2("/storage/v1/token/take")
    suspend fun takeToken(@u37f_2 batch: UploadBatch): ApiResult<ArrayList<UploadToken>>
}
