/*
 * Wraps two ApiService calls as cold Flows that each emit one value per collection. Each call is
 * timed with elapsedRealtime. A code-200 reply with non-null data becomes Success, and any other
 * reply becomes Failure. A thrown exception becomes a Failure with code 0 and a message from
 * ApiException.errorMessage. The template query emits the whole Resource, while the like call
 * reduces it to a Boolean.
 */
package app.data.repository

import android.content.Context
import android.os.SystemClock
import app.api2.ApiService
import app.errors.ApiException
import app.data.base.Resource
import app.data.base.Resource.Failure
import app.data.base.Resource.Success
import app.data.base.isSuccess
import app.logging.Logger2
import com.talrotix.gpark.data.model.plot.PlotTemplateList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.koin.core.context.GlobalContext

class PlotRepository(private val api: ApiService) {

    fun featPlotTemplateListV2(): Flow<Resource<PlotTemplateList>> = flow {
        val t = SystemClock.elapsedRealtime()
        val result = try {
            val response = api.queryPlotTemplates(mapOf("size" to "all"))
            val td = SystemClock.elapsedRealtime() - t
            val msg = response.message
            // A 200 code alone is not enough: data must also be non-null, otherwise the result is
            // a Failure that keeps code 200.
            if (response.code == 200) {
                if (response.data != null) {
                    Success(data = response.data, timeCost = td, message = msg)
                } else {
                    Logger2.tag("--okhttp--").d("code=200 but data is null")
                    Failure(code = response.code, message = msg, timeCost = td)
                }
            } else {
                Logger2.tag("--okhttp--").d(msg)
                Failure(code = response.code, message = msg, data = response.data)
            }
        } catch (e: Exception) {
            Logger2.tag("--okhttp--").e(e)
            // The Context comes from Koin's global container, so Koin must be started before
            // collection; if this lookup throws, the exception leaves the flow uncaught.
            val message: String = ApiException.errorMessage(
                GlobalContext.get().get<Context>(), e
            )
            // Code 0 marks a thrown exception rather than a server reply.
            Failure(code = 0, message = message, throwable = e)
        }
        emit(result)
    }

    fun plotTemplateLoveDo(cid: String): Flow<Boolean> = flow {
        val t = SystemClock.elapsedRealtime()
        val result = try {
            val response = api.doLove(mapOf("contentId" to cid, "contentType" to "6"))
            val td = SystemClock.elapsedRealtime() - t
            val msg = response.message
            if (response.code == 200) {
                if (response.data != null) {
                    Success(data = response.data, timeCost = td, message = msg)
                } else {
                    Logger2.tag("--okhttp--").d("code=200 but data is null")
                    Failure(code = response.code, message = msg, timeCost = td)
                }
            } else {
                Logger2.tag("--okhttp--").d(msg)
                Failure(code = response.code, message = msg, data = response.data)
            }
        } catch (e: Exception) {
            Logger2.tag("--okhttp--").e(e)
            val message: String = ApiException.errorMessage(
                GlobalContext.get().get<Context>(), e
            )
            Failure(code = 0, message = message, throwable = e)
        }
        // Only the success flag is emitted, so collectors cannot tell a server refusal from a
        // network error.
        emit(result.isSuccess)
    }

}
