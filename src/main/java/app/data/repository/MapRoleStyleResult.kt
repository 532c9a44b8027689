/*
 * Calls the suspending source for a RoleStyleListResponse, then passes it through the suspending
 * transform and returns the transformed response.
 */
package app.data.repository

import com.talrotix.gpark.data.model.editor.RoleStyleListResponse

class MapRoleStyleResult(
    private val transform: suspend (RoleStyleListResponse) -> RoleStyleListResponse,
    private val source: suspend () -> RoleStyleListResponse
) {
    suspend operator fun invoke(): RoleStyleListResponse {
        return transform.invoke(source.invoke())
    }
}
