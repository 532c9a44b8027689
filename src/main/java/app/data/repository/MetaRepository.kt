/*
 * Wraps HTTP calls and key-value storage for share reporting, risk queries, a TTai config fetch
 * that caches its results, and a popup show counter. The public suspend methods hand an
 * httpWrapper call to suspendApiNotNull and run the result at once. The private helpers turn a
 * null payload or an unexpected response code into a logged exception. ttaiConfigByIdsFlow times
 * one request, turns the response into a Resource, updates the local store and then emits.
 */
package app.data.repository

import android.content.Context
import android.os.SystemClock
import app.data.repository.suspendApiNotNull
import com.talrotix.gpark.data.model.TTaiConfig
import com.talrotix.gpark.data.model.creator.morecreator.TypeCreatorResult
import com.talrotix.gpark.data.model.friend.CommonShareResult
import com.talrotix.gpark.data.model.im.RiskQueryResult
import com.talrotix.gpark.data.model.im.request.RiskTaskQueryRequest
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import app.logging.Logger2
import u923.ServiceLocator
import app.data.base.ApiErrorException
import app.errors.ApiException
import app.data.base.ApiNullDataException
import com.meta.lib.api.resolve.data.model.ApiResult
import app.data.base.Resource
import app.data.base.getData
import kotlin.coroutines.cancellation.CancellationException

class MetaRepository(
    private val httpWrapper: MetaHttpWrapper,
    private val metaKV: MetaKV
) {


    /**
     * A null makes `!!` throw inside runCatching, and onFailure logs and throws an
     * ApiNullDataException naming RiskTaskQueryRequest instead, so getOrThrow only ever returns
     * non-null data.
     */
    private suspend fun suspendNotNullRiskTaskQuery(data: RiskTaskQueryRequest?): RiskTaskQueryRequest {
        return runCatching {
            data!!
        }.apply {
            onFailure {
                val apiNullDataException = ApiNullDataException(RiskTaskQueryRequest::class)
                Logger2.withTag("--http--")
                    .e(apiNullDataException, "suspendApiNotNull dataClass:${RiskTaskQueryRequest::class.java}")
                throw apiNullDataException
            }
        }.getOrThrow()
    }

    /**
     * Runs block first, then calls transform with that possibly null result as its receiver, so
     * transform decides how a null is handled.
     */
    private suspend fun mapRiskTaskQuery(
        block: suspend () -> RiskTaskQueryRequest?,
        transform: suspend RiskTaskQueryRequest?.() -> RiskTaskQueryRequest,
    ): RiskTaskQueryRequest {
        return transform.invoke(block.invoke())
    }

    private suspend fun mapTTaiConfig(
        block: suspend () -> TTaiConfig?,
        transform: suspend TTaiConfig?.() -> TTaiConfig,
    ): TTaiConfig {
        return transform.invoke(block.invoke())
    }

    /**
     * 按 id 拉取 TTai 配置，成功时标记这些 id 已请求，并缓存拿到的数据
     */
    private suspend fun ttaiConfigByIdsFlow(
        zoneIds: List<Int>,
        collector: FlowCollector<Resource<List<TTaiConfig>>>,
    ) {
        // Every path yields a Resource, so the code below always has something to store and emit.
        val res = try {
            // elapsedRealtime is monotonic, so t (the request duration in milliseconds) is not
            // affected by changes to the wall clock.
            val t0 = SystemClock.elapsedRealtime()
            val response = remoteSource.getTtaiResources(zoneIds.joinToString(","))
            val t = SystemClock.elapsedRealtime() - t0
            val msg = response.message
            // Only code 200 with non-null data counts as success. A 200 with null data becomes a
            // Failure that still carries code 200 and the timing.
            if (response.code == 200) {
                if (response.data != null) {
                    Resource.Success(response.data, false, t, msg)
                } else {
                    Logger2.withTag("--okhttp--").w("code=200 but data is null")
                    Resource.Failure(response.code, msg, null, t)
                }
            } else {
                Logger2.withTag("--okhttp--").w(msg)
                // A non-200 Failure keeps whatever data the server sent but records no timing.
                Resource.Failure(response.code, msg, data = response.data)
            }
        } catch (e: Exception) {
            Logger2.withTag("--okhttp--").e(e)
            // A thrown exception becomes a Failure with code 0 and a message built from the app
            // Context and the exception.
            Resource.Failure(
                0, ApiException.errorMessage(
                    ServiceLocator.get().get<Context>(),
                    e
                ), e
            )
        }

        // Ids are marked as requested only on Success, so ids whose request failed are not marked.
        if (res is Resource.Success) {
            zoneIds.forEach {
                localStore.dao.markRequested(it)
            }
        }

        // Saving depends only on getData returning non-null, not on the success check above.
        res.getData(null)?.let {
            localStore.dao.saveList(it)
        }

        // Emits after both store writes, so a collector sees the result only once the cache is
        // updated.
        collector.emit(res)
    }

    private suspend fun suspendNotNullTypeCreatorResult(data: TypeCreatorResult?): TypeCreatorResult {
        return runCatching {
            data!!
        }.apply {
            onFailure {
                val apiNullDataException = ApiNullDataException(TypeCreatorResult::class)
                Logger2.withTag("--http--")
                    .e(apiNullDataException, "suspendApiNotNull dataClass:${TypeCreatorResult::class.java}")
                throw apiNullDataException
            }
        }.getOrThrow()
    }

    /**
     * Throws if the response code differs from code; for example, code 200 with a response of 500
     * throws ApiErrorException(500, message). Otherwise it returns data, which may still be null.
     */
    private suspend fun suspendApiTypeCreatorResult(
        block: suspend () -> ApiResult<TypeCreatorResult>,
        code: Int,
    ): TypeCreatorResult? {
        val response: ApiResult<TypeCreatorResult> = try {
            block()
        } catch (throwable: Throwable) {
            // Rethrowing cancellation unwrapped lets coroutine cancellation propagate instead of
            // looking like an API error.
            if (throwable is CancellationException) throw throwable
            val apiException = ApiException(throwable)
            Logger2.withTag("--http--")
                .e(throwable, "suspendApi dataClass:${TypeCreatorResult::class.java}")
            throw apiException
        }
        if (response.code != code) {
            val apiErrorException = ApiErrorException(response.code, response.message, TypeCreatorResult::class)
            Logger2.withTag("--http--")
                .e(apiErrorException, "checkApiResult dataClass:${TypeCreatorResult::class.java}")
            throw apiErrorException
        }
        return response.data
    }

    private suspend fun mapTypeCreatorResult(
        block: suspend () -> TypeCreatorResult?,
        transform: suspend TypeCreatorResult?.() -> TypeCreatorResult,
    ): TypeCreatorResult {
        return transform.invoke(block.invoke())
    }

    /**
     * suspendApiNotNull yields a callable that is invoked immediately, and the declared return
     * type is non-null.
     */
    suspend fun reportCommonShared(type: Int): CommonShareResult =
        suspendApiNotNull { httpWrapper.reportCommonShared(type) }.invoke()

    suspend fun petRiskQuery(modId: Long, conVersion: Int): RiskQueryResult =
        suspendApiNotNull { httpWrapper.petRiskQuery(modId, conVersion) }.invoke()

    /**
     * Increments the stored show count of the avatar popup for [id].
     */
    fun setAvatarPopupOperationShowed(id: String) = flow {
        // Storage is accessed on the IO dispatcher. emit runs after withContext returns, because a
        // flow must emit from the collector's context.
        withContext(Dispatchers.IO) {
            // The value read is written back plus one; for example, a stored 2 becomes 3. Nothing
            // runs until the returned flow is collected.
            val count = metaKV.userStorage.isFirstPostShareOutfitPref(id)
            metaKV.userStorage.setPostShowNotificationRecord(id, count + 1)
        }
        emit(Unit)
    }
}
