/*
 * Sends a user report and emits one Resource with the outcome into the enclosing flow. The call is
 * timed on the monotonic clock, and its response is mapped to Success or Error. An exception
 * becomes an Error with code 0 and a message from ApiException.parse, which takes its Context from
 * the Koin global container.
 */
package app.data.repository

import android.content.Context
import android.os.SystemClock
import app.errors.ApiException
import app.data.base.Resource
import app.logging.Logger2
import com.talrotix.gpark.data.model.reportBlock.ReportRequest
import kotlinx.coroutines.flow.FlowCollector
import org.koin.core.context.GlobalContext

internal suspend fun FlowCollector<Resource<Boolean>>.reportAddFlow(
    reportedUserId: String,
    reportedRoleId: String,
    reportContent: String?,
    screenshotUrl: String?,
    extraInfo: String?,
    imgList: List<String>,
    reportReason: String,
    reportDescription: String,
    repository: AccountRepository,
) {
    // Null optional fields are sent as empty strings, while imgList is passed as given.
    val request = ReportRequest(
        reportedUserId,
        reportedRoleId,
        reportContent ?: "",
        screenshotUrl ?: "",
        extraInfo ?: "",
        imgList,
        reportReason,
        reportDescription
    )
    val elapsedTime = SystemClock.elapsedRealtime()
    // The result is emitted outside the try so that errors from downstream collectors are not caught here
    val resource: Resource<Boolean> = try {
        val result = repository.getApiService().addReport(request)
        val nowTime = SystemClock.elapsedRealtime()
        if (result.code == 200) {
            // data is typed non-null, but a 200 reply can still carry null at runtime, so that
            // case is reported as an Error.
            @Suppress("SENSELESS_COMPARISON") if (result.data == null) {
                Logger2.tag("--okhttp--").e("code=200 but data is null")
                Resource.Error(result.code, result.message, elapsedTime = nowTime - elapsedTime)
            } else Resource.Success(
                result.data,
                elapsedTime = nowTime - elapsedTime,
                message = result.message,
            )
        } else {
            Logger2.tag("--okhttp--").e(result.message)
            // Errors for codes other than 200 keep the server's data but carry no elapsed time.
            Resource.Error(result.code, result.message, data = result.data)
        }
    } catch (t: Exception) {
        Logger2.tag("--okhttp--").e(t)
        Resource.Error(0, ApiException.parse(GlobalContext.get().get<Context>(), t), t)
    }
    emit(resource)
}
