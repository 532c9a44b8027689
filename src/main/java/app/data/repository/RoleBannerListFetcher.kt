/*
 * Requests operation positions through repository.api with fixed scopeCode and operatingPosition
 * values. It returns the raw ApiResult without checking its code.
 */
package app.data.repository

import com.talrotix.gpark.data.model.UniJumpConfig
import com.meta.lib.api.resolve.data.model.ApiResult
suspend fun roleBannerListFetcher(repository: MetaRepository): ApiResult<List<UniJumpConfig>> {
    val params = mapOf("scopeCode" to "all", "operatingPosition" to "14")
    return repository.api.queryOperationPositions(params)
}
