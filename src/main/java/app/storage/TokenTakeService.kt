/*
 * Suspending Retrofit POST to a versioned take path, with the same batch request and token-list
 * result as the other storage service.
 */
package app.storage

import com.meta.lib.api.resolve.data.model.ApiResult
import retrofit2.http.Body
import retrofit2.http.POST
import upload.model.UploadBatch
import upload.model.UploadToken

interface TokenTakeService {
    @POST("/storage/v1/token/take")
    suspend fun takeToken(@Body batch: UploadBatch): ApiResult<ArrayList<UploadToken>>
}
