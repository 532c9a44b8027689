/*
 * Picks which style-list request to send. When roleStyle is true, it asks the repository's
 * keyValueStore for the role style list by page and pageSize. Otherwise it asks for the other
 * style list, filtered by type.
 */
package app.data.repository

import com.talrotix.gpark.data.model.editor.RoleOtherStyleListRequest
import com.talrotix.gpark.data.model.editor.RoleStyleListResponse
import com.meta.lib.api.resolve.data.model.ApiResult
class RoleStyleListCall(
    private val roleStyle: Boolean,
    private val repository: EditorRepository,
    private val page: Int,
    private val pageSize: Int,
    private val type: String
) {
    suspend operator fun invoke(): ApiResult<RoleStyleListResponse> {
        return if (roleStyle) {
            repository.keyValueStore.getRoleStyleList(page, pageSize)
        } else {
            repository.keyValueStore.getOtherStyleList(RoleOtherStyleListRequest(type, page, pageSize))
        }
    }
}
