/*
 * Fetches member info through ApiService and wraps the outcome in a Resource emitted by a cold
 * flow. Each collection makes one request and emits exactly one value. That value is Success only
 * when the code is 200 and data is present, and Failure in every other case. Exceptions raised
 * during the request become a Failure instead of leaving the flow.
 */
package app.data.repository

import android.content.Context
import android.os.SystemClock
import app.api2.ApiService
import app.errors.ApiException
import app.data.base.Resource
import app.logging.Logger2
import com.talrotix.gpark.data.model.member.MemberInfo
import com.talrotix.gpark.data.model.member.MemberRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.koin.core.context.GlobalContext

class UserMemberRepository(private val api: ApiService) {
    suspend fun getUserMemberInfoList(request: MemberRequest): Flow<Resource<List<MemberInfo>>> =
        flow {
            emit(
                try {
                    // elapsedRealtime is monotonic, so wall-clock changes do not affect costTime;
                    // a start at 1000 and an end at 1250 gives 250 ms.
                    val startTime = SystemClock.elapsedRealtime()
                    val models = api.getMemberInfos(request)
                    val costTime = SystemClock.elapsedRealtime() - startTime
                    val message = models.message
                    if (models.code == 200) {
                        val data = models.data
                        // A 200 with null data still counts as Failure, so Success data is never
                        // null.
                        if (data == null) {
                            Logger2.tag("--okhttp--").d("code=200 but data is null")
                            Resource.Failure(apiCode = models.code, apiMessage = message, costMillis = costTime)
                        } else {
                            Resource.Success(
                                data = data,
                                costMillis = costTime,
                                apiMessage = message
                            )
                        }
                    } else {
                        Logger2.tag("--okhttp--").d(message)
                        // Unlike the other Failure cases, this one carries the body's data but no
                        // costMillis.
                        Resource.Failure(
                            apiCode = models.code,
                            apiMessage = message,
                            data = models.data
                        )
                    }
                } catch (ex: Exception) {
                    Logger2.tag("--okhttp--").e(ex)
                    // apiCode 0 marks a request that threw. The message needs a Context from
                    // Koin's global container, so Koin must be started before the flow is
                    // collected.
                    Resource.Failure(
                        apiCode = 0,
                        apiMessage = ApiException.errorMessage(GlobalContext.get().get<Context>(), ex),
                        throwable = ex
                    )
                }
            )
        }
}
