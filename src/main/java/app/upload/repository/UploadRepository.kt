/*
 * Fetches upload tokens for a batch through StorageTokenService's fetchTokens and maps the outcome
 * to exactly one DataResult inside a cold flow. The flow calls the service again on every
 * collection.
 */
package app.upload.repository

import app.logging.Logger2
import app.mgs.api.MgsRoomFetcher
import app.storage.StorageTokenService
import com.meta.lib.api.resolve.data.model.DataResult
import com.meta.lib.api.resolve.data.model.exception.ServerCodeResponseException
import com.meta.lib.api.resolve.data.model.exception.ServerResponseNullException
import java.net.HttpURLConnection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import upload.model.UploadBatch
import upload.model.UploadToken

class UploadRepository(api: StorageTokenService):MgsRoomFetcher{
    private val api: StorageTokenService
    init {
        this.api=api
    }
    override suspend fun fetchRoomList(batchId: String, files: ArrayList<String>):Flow<DataResult<ArrayList<UploadToken>>>{
        return flow{
            // emit receives the finished try expression, so failures in the request or the mapping
            // become an Error result, while exceptions from the downstream collector propagate.
            emit(
                try{
                    api.fetchTokens(UploadBatch(batchId, files)).let { response ->
                        if (response.code == HttpURLConnection.HTTP_OK) {
                            // Code 200 with null data is mapped to Error with code 0, so Success
                            // is only built with non-null data.
                            if (response.data == null) {
                                Logger2.tag("--http--").d("code=200 but data is null")
                                DataResult.Error(0, "", ServerResponseNullException("data is null"))
                            } else {
                                DataResult.Success(response.code, response.data)
                            }
                        } else {
                            response.code; response.message.let { msg ->
                                Logger2.tag("--http--").d(msg)
                                // A failing code keeps both the server code and the message; for
                                // example, 500 with "busy" becomes Error(500, "busy",
                                // ServerCodeResponseException("busy")).
                                DataResult.Error(response.code, msg, ServerCodeResponseException(
                                    msg
                                ))
                            }
                        }
                    }
                }catch(excInfo:Exception){
                    Logger2.tag("--http--").e(excInfo)
                    DataResult.Error(0,"",excInfo)
                })
        }
    }
}
