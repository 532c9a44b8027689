/*
 * Sends the ids to api.getTtaiResources joined as one comma-separated string, so [3, 7] becomes
 * "3,7".
 */
package app.data.repository

import com.meta.lib.api.resolve.data.model.ApiResult
import com.talrotix.gpark.data.model.TTaiConfig

internal suspend fun MetaRepository.editorTaiConfigFetch(
    mapList: List<Int>
): ApiResult<List<TTaiConfig>> {
    val map = mapList.joinToString(",")
    return api.getTtaiResources(map)
}
