/*
 * Requests upload tokens for a batch of files through TokenTakeService and turns the response into
 * a single DataResult, which a cold flow emits. Nothing is requested until the flow is collected,
 * and each collection repeats the call.
 */
package app.upload.repository

import app.logging.Logger2
import app.mgs.api.MgsRoomFetcher
import app.storage.TokenTakeService
import com.meta.lib.api.resolve.data.model.DataResult
import com.meta.lib.api.resolve.data.model.exception.ServerCodeResponseException
import com.meta.lib.api.resolve.data.model.exception.ServerResponseNullException
import java.net.HttpURLConnection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import upload.model.UploadBatch
import upload.model.UploadToken

class UploadOverseaRepository(api: TokenTakeService) :MgsRoomFetcher{
    private  val  api:TokenTakeService
    init{
        this.api=api
    }

    override suspend fun fetchRoomList(batchId: String, files: ArrayList<String>): Flow<DataResult<ArrayList<UploadToken>>>{
        return flow{
            // The try wraps only the call and the mapping, so an exception thrown by the collector
            // during emit is not turned into an Error.
            emit(
                try{
                    api.takeToken(UploadBatch(batchId,files)).let{response ->
                        if(response.code== HttpURLConnection.HTTP_OK){
                            // A 200 response without data still counts as a failure and is
                            // reported with code 0 and an empty message.
                            if(response.data==null){
                                Logger2.tag("--http--").d("code=200 but data is null")
                                DataResult.Error(0, "", ServerResponseNullException("data is null"))
                            }else{
                                DataResult.Success(response.code, response.data)
                            }
                        }else{
                            response.code
                            response.message.let{msg->
                                Logger2.tag("--http--").d(msg)
                                // For example, code 404 with message "not found" yields Error(404,
                                // "not found", ServerCodeResponseException("not found")).
                                DataResult.Error(
                                    response.code,
                                    msg,
                                    ServerCodeResponseException(msg)
                                )
                            }
                        }
                    }
                }catch (excInfo:Exception) {
                    Logger2.tag("--http--").e(excInfo)
                    // Thrown exceptions are reported with code 0 and an empty message, the same as
                    // the null-data case.
                    DataResult.Error(0, "", excInfo)
                })
            }
        }
}
