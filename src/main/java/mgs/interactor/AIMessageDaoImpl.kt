package mgs.interactor

import app.api2.ApiService
import com.talrotix.gpark.data.model.user.RedBadgeData
import com.talrotix.gpark.data.model.user.RedBadgeRequest
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The user's red badges (new templates, dress resources, new followers) kept on this side.
 */
class AIMessageDaoImpl(private val api: ApiService) {
    private val redBadge = MutableStateFlow<RedBadgeData?>(null)

    /**
     * Marks the badge of [type] read on the backend, then applies [update] to the kept badges.
     */
    suspend fun updateRoleRecord(type: String, update: (RedBadgeData?) -> RedBadgeData?) {
        runCatching { api.clearUnreadBadge(RedBadgeRequest(listOf(type))) }
        redBadge.value = update(redBadge.value)
    }
}
