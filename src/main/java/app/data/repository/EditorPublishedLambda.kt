/*
 * Runs one request for the user's released UGC games and wraps the reply in a Resource, emitted
 * from a cold flow. Each collection sends a new request and emits one value: a success, a failure
 * built from the reply, or a failure built from a caught exception.
 */
package app.data.repository

import android.content.Context
import android.os.SystemClock
import base.ApiErrorMessage
import app.data.base.Resource
import app.data.base.Resource.ResourceFailure
import app.data.base.Resource.ResourceSuccess
import com.talrotix.gpark.data.model.editor.UgcGameInfo
import kotlinx.coroutines.flow.flow
import app.logging.Logger2
import org.koin.core.context.GlobalContext

class EditorPublishedLambda(
    private val lastId: String?,
    private val repository: EditorRepository
) {
    fun getEditorPublished() = flow {
        val resource: Resource<UgcGameInfo> =
            try {
                val startTime = SystemClock.elapsedRealtime()
                // A null or empty lastId sends no lastId key at all, so the request carries an
                // empty map.
                val map = if (!lastId.isNullOrEmpty()) {
                    hashMapOf("lastId" to lastId)
                } else {
                    HashMap()
                }
                val result = repository.api.searchMyReleasedUgc(map)
                // cost counts only the elapsed milliseconds of the api call, and only the code-200
                // branches pass it on as earseTime.
                val cost = SystemClock.elapsedRealtime() - startTime
                val msg = result.message
                if (result.code == 200) {
                    if (result.data == null) {
                        Logger2.tag("--okhttp--").d("code=200 but data is null")
                        ResourceFailure(result.code, msg, earseTime = cost)
                    } else {
                        ResourceSuccess(
                            result.data,
                            earseTime = cost,
                            message = msg
                        )
                    }
                } else {
                    Logger2.tag("--okhttp--").d(msg)
                    ResourceFailure(result.code, msg, data = result.data)
                }
            } catch (e: Exception) {
                // Any exception becomes a failure with code 0 and a message looked up with the
                // Context held by Koin.
                Logger2.tag("--okhttp--").exception(e)
                ResourceFailure(
                    0,
                    ApiErrorMessage.getErrorMessage(GlobalContext.get().get<Context>(), e),
                    e
                )
            }

        emit(resource)
    }
}
