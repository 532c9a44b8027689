/*
 * Fetches a relation list by passing the request unchanged to getRelationList on whatever getApiOf
 * returns, and yields that ApiResult.
 */
package app.data.repository

import com.talrotix.gpark.data.model.profile.RelationListResult
import com.talrotix.gpark.data.model.profile.request.RelationListRequest
import com.meta.lib.api.resolve.data.model.ApiResult
private suspend fun UserRepository.relationListContinuation(request: RelationListRequest): ApiResult<RelationListResult> = getApiOf().getRelationList(request)
