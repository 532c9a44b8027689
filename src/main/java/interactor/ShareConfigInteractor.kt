package interactor

import app.api.GparkApi
import app.util2.GsonUtil
import com.talrotix.gpark.data.model.share.ShareConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The share texts and sticker per platform, from the server's TTai config [tId]: a JSON object
 * whose keys are the content keys; [tKey]'s entry is used, else the built-in default.
 */
class ShareConfigInteractor(private val api: GparkApi) {

    fun getShareConfig(tId: Int, tKey: String): Flow<ShareConfig> = flow {
        val value = runCatching { api.getTTaiConfig(tId)().data?.value }.getOrNull()
        emit(GsonUtil.fromJson<Map<String, ShareConfig>>(value)?.get(tKey) ?: ShareConfig.default())
    }
}
