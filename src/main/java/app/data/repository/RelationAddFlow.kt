/*
 * Adds a relation of the given type toward targetUid by posting both values to increaseRelation,
 * then emits a single Resource to the collector. A Follow request answered with code 3_307_027
 * raises RelationConflictException, which the catch below converts like any other exception, so
 * callers see it only as the exception inside a code-0 Failure.
 */
package app.data.repository

import android.content.Context
import android.os.SystemClock
import app.errors.ApiException
import app.data.model.RelationConflictException
import app.data.base.Resource
import app.di.ServiceLocator
import app.logging.Logger2
import com.talrotix.gpark.data.model.user.RelationType
import kotlinx.coroutines.flow.FlowCollector

/** 新增关系 */
internal class RelationAddFlow(
    private val targetUid: String,
    private val relationType: String,
    private val repository: AccountRepository
) {
    suspend fun invoke(collector: FlowCollector<Resource<Boolean>>) {
        val params = mapOf("targetUid" to targetUid, "relationType" to relationType)

        collector.emit(try {
            val startTime = SystemClock.elapsedRealtime()
            val response = repository.apiService.increaseRelation(params)
            // This check runs before the 200 test; for any other relation type the same code falls
            // through to the generic Failure(code, message) branch.
            if (relationType == RelationType.Follow.value && response.code == 3_307_027) {
                throw RelationConflictException()
            }
            val duration = SystemClock.elapsedRealtime() - startTime
            val message = response.message
            val data = response.data

            if (response.code == 200) {
                if (data == null) {
                    Logger2.instance.tag("--okhttp--").d("code=200 but data is null")
                    Resource.Failure(response.code, message, duration = duration)
                } else Resource.Success(data, duration = duration, message = message)
            } else {
                Logger2.instance.tag("--okhttp--").d(message)
                Resource.Failure(response.code, message, data = data)
            }
        } catch (e: Exception) {
            Logger2.instance.tag("--okhttp--").e(e)
            // The message reported for the conflict also comes from ApiException.messageFor,
            // resolved with the Koin Context.
            val ctx: Context = ServiceLocator.instance.get().koin.get()
            Resource.Failure(
                0,
                message = ApiException.messageFor(ctx, e),
                exception = e
            )
        })
    }
}
