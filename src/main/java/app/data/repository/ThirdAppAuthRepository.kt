/*
 * Wraps two ApiService calls in cold flows that emit one Resource per collection. Both follow the
 * same path: time the call, treat code 200 with non-null data as Success, and turn every other
 * response into Failure. An exception becomes Failure code 0, with its message resolved through a
 * Context taken from Koin's global container, so Koin must be started with a Context binding.
 */
package app.data.repository

import android.content.Context
import android.os.SystemClock
import app.api2.ApiService
import app.errors.ApiException
import app.data.base.Resource
import app.logging.Logger2 as Logger
import com.talrotix.gpark.data.model.sdk.AppAccessToken
import com.talrotix.gpark.data.model.sdk.AuthAppInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.koin.core.context.GlobalContext

class ThirdAppAuthRepository(
    private val api: ApiService
) {
    suspend fun authAppCheck(appKey: String): Flow<Resource<AuthAppInfo?>> = flow {
        val resource = try {
            // elapsedRealtime is monotonic, so changes to the wall clock do not skew cost; a start
            // of 1000 and an end of 1250 give 250 ms.
            val start = SystemClock.elapsedRealtime()
            val resp = api.verifyAppAuth(appKey)
            val cost = SystemClock.elapsedRealtime() - start
            val msg = resp.message
            if (resp.code == 200) {
                val data = resp.data
                if (data == null) {
                    Logger.tag("--okhttp--").log("code=200 but data is null")
                    // A 200 with null data still fails, so Success never carries null despite the
                    // nullable type.
                    Resource.Failure(resp.code, msg, costTime = cost)
                } else {
                    Resource.Success(data, costTime = cost, message = msg)
                }
            } else {
                Logger.tag("--okhttp--").log(msg)
                // Unlike the null-data case, a non-200 Failure keeps any returned data but records
                // no costTime.
                Resource.Failure(resp.code, msg, data = resp.data)
            }
        } catch (e: Exception) {
            Logger.tag("--okhttp--").error(e)
            val msg = ApiException.errorMessage(GlobalContext.get().get<Context>(), e)
            // Code 0 marks a failure with no server response.
            Resource.Failure(0, msg, e = e)
        }
        emit(resource)
    }

    suspend fun getAppAccessToken(
        appKey: String
    ): Flow<Resource<AppAccessToken?>> = flow {
        val resource = try {
            val start = SystemClock.elapsedRealtime()
            val resp = api.getAppAccessToken(
                appKey = appKey,
                packageName = "gpark"
            )
            val cost = SystemClock.elapsedRealtime() - start
            val msg = resp.message
            if (resp.code == 200) {
                val data = resp.data
                if (data == null) {
                    Logger.tag("--okhttp--").log("code=200 but data is null")
                    Resource.Failure(resp.code, msg, costTime = cost)
                } else {
                    Resource.Success(data = data, costTime = cost, message = msg)
                }
            } else {
                Logger.tag("--okhttp--").log(msg)
                Resource.Failure(resp.code, msg, data = resp.data)
            }
        } catch (e: Exception) {
            Logger.tag("--okhttp--").error(e)
            val msg = ApiException.errorMessage(
                GlobalContext.get().get<Context>(),
                e
            )
            Resource.Failure(0, msg, e = e)
        }
        emit(resource)
    }
}
