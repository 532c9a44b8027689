package app.data.repository

import app.data.repository.suspendApiNotNull
import com.talrotix.gpark.data.model.friend.CommonShareResult
import com.talrotix.gpark.data.model.im.RiskQueryResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class MetaRepository(
    private val httpWrapper: MetaHttpWrapper,
    private val metaKV: MetaKV
) {

    suspend fun reportCommonShared(type: Int): CommonShareResult =
        suspendApiNotNull { httpWrapper.reportCommonShared(type) }.invoke()

    suspend fun petRiskQuery(modId: Long, conVersion: Int): RiskQueryResult =
        suspendApiNotNull { httpWrapper.petRiskQuery(modId, conVersion) }.invoke()

    /**
     * Increments the stored show count of the avatar popup for [id].
     */
    fun setAvatarPopupOperationShowed(id: String) = flow {
        // Storage reads and writes run on the IO dispatcher, and only once the flow is collected.
        withContext(Dispatchers.IO) {
            val count = metaKV.userStorage.isFirstPostShareOutfitPref(id)
            metaKV.userStorage.setPostShowNotificationRecord(id, count + 1)
        }
        // Emit after withContext returns, since emitting from a switched context breaks flow
        // context preservation and throws.
        emit(Unit)
    }
}
