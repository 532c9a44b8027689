/*
 * Fetches one page of the followed AI bot list and emits exactly one Resource to the collector. It
 * builds the query map, times the api call with the elapsed-realtime clock, and maps the response
 * to Success or Failure. Any exception becomes a Failure instead of propagating.
 */
package app.data.repository

import android.content.Context
import android.os.SystemClock
import app.errors.ApiException
import app.data.base.Resource
import com.talrotix.gpark.data.model.aibot.AiBotFollowResult
import kotlinx.coroutines.flow.FlowCollector
import org.koin.core.context.GlobalContext
import timber.log.Timber

/**
 * Fetches the follow AiBot list and emits the result.
 *
 * @param flowCollector FlowCollector instance for emitting data.
 * @param size Size of page
 * @param scrollId Scroll ID for pagination.
 * @param otherUuid Other user's UUID.
 */
internal suspend fun MetaRepository.followAiBotListFetch(
    flowCollector: FlowCollector<Resource<AiBotFollowResult>>,
    size: Int,
    scrollId: String? = null,
    otherUuid: String? = null
) {
    // size is always sent; scrollId and otherUuid are added only when non-empty, so a request
    // without a scrollId omits that key entirely.
    val map = hashMapOf<String, String>().apply {
        put("size", "$size")
        if (!scrollId.isNullOrEmpty()) {
            put("scrollId", "$scrollId")
        }
        if (!otherUuid.isNullOrEmpty()) {
            put("otherUuid", "$otherUuid")
        }
    }
    val resourceFlow: Resource<AiBotFollowResult> = try {
        val startedTime = SystemClock.elapsedRealtime()
        val apiResponse = api.getAibotFollowList(map)
        val timeSpent = SystemClock.elapsedRealtime() - startedTime
        val message = apiResponse.message
        val data = apiResponse.data
        if (apiResponse.code == 200) {
            // A 200 response with null data is still reported as a Failure, keeping the 200 code
            // and the measured time.
            if (data == null) {
                Timber.tag("--okhttp--").e("code=200 but data is null")

                Resource.Failure(apiResponse.code, message, timeCostMillis = timeSpent)
            } else {
                Resource.Success(data, message = message, timeCostMillis = timeSpent)
            }
        } else {
            Timber.tag("--okhttp--").e(message)

            // Non-200 responses keep whatever data the server returned, and the message is logged
            // before wrapping.
            Resource.Failure(apiResponse.code, message, data = data)
        }
    } catch (e: Exception) {
        Timber.tag("--okhttp--").e(e)

        // Code 0 marks a thrown exception; the readable message comes from ApiException using the
        // Context resolved from Koin.
        Resource.Failure(0, ApiException.getErrorMessage(GlobalContext.get().get<Context>(), e), e)
    }
    flowCollector.emit(resourceFlow)
}
