/*
 * Looks up the caller's released UGC entry by order id through the repository's key-value store
 * and emits one Resource into the given collector. A code 200 response with data becomes Success,
 * carrying the elapsed request time and the message. A 200 with null data, any other code, or an
 * exception from the request becomes Failure.
 */
package app.data.repository

import android.content.Context
import android.os.SystemClock
import app.errors.ApiException
import com.meta.lib.api.resolve.data.model.ApiResult
import app.data.base.Resource
import app.logging.Logger2 as Logger3
import com.talrotix.gpark.data.model.editor.UgcGameInfo
import kotlinx.coroutines.flow.FlowCollector
import org.koin.core.context.GlobalContext

class PublishedCreationFlow(
    private val orderId: String,
    private val userUuid: String?,
    private val repository: EditorRepository
) {
    suspend fun collectInto(collector: FlowCollector<Resource<UgcGameInfo>>) {
        val paramMap = hashMapOf("orderId" to orderId)
        // The user uuid is sent only when it is non-null and non-empty, so an empty string leaves
        // the key out of the request.
        if (!userUuid.isNullOrEmpty()) {
            paramMap["userUuid"] = userUuid
        }
        val result: Resource<UgcGameInfo> = try {
            // Only the search call is timed, so the cost covers the network request and not the
            // result mapping.
            val st = SystemClock.elapsedRealtime()
            val res = repository.getKeyValueStore().searchMyReleasedUgcNew(paramMap)
            val cost = SystemClock.elapsedRealtime() - st
            if (isOk(res)) {
                // The code was already checked by isOk, so this test only catches the
                // 200-with-null-data case.
                val data = res.code == 200 && res.data == null
                if (data) {
                    Logger3.tag("--okhttp--").log("code=200 but data is null")
                    Resource.Failure(res.code, res.message, cost = cost)
                } else {
                    Resource.Success(res.data, cost = cost, msg = res.message)
                }
            } else {
                Logger3.tag("--okhttp--").log(res.message)
                // Unlike the other results, this failure carries no cost but keeps whatever data
                // the server returned.
                Resource.Failure(
                    code = res.code,
                    message = res.message,
                    data = res.data
                )
            }
        } catch (e: Exception) {
            Logger3.tag("--okhttp--").logError(e)
            Resource.Failure(
                code = 0,
                message = ApiException.buildMessage(GlobalContext.get().get<Context>(), e),
                throwable = e
            )
        }
        collector.emit(result)
    }

    private fun isOk(res: ApiResult<*>?): Boolean {
        return res?.code == 200
    }
}
