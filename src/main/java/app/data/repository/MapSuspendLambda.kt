/*
 * Runs block, passes its result to transform, and returns the resulting DeleteRoleStyleResponse,
 * both in the caller's coroutine.
 */
package app.data.repository

import com.talrotix.gpark.data.model.editor.DeleteRoleStyleResponse

class MapSuspendLambda<T>(
    private val transform: suspend (T) -> DeleteRoleStyleResponse,
    private val block: suspend () -> T,
) {
    suspend fun suspendMapData(): DeleteRoleStyleResponse {
        return transform(block())
    }
}
