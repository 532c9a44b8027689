/*
 * Calls relationCount on the repository's API with the request as given; checking the code is left
 * to the caller.
 */
package app.data.repository

import com.talrotix.gpark.data.model.profile.request.RelationCountRequest
import com.meta.lib.api.resolve.data.model.ApiResult
import com.talrotix.gpark.data.model.profile.RelationCountResult

internal suspend fun RelationCountFetch(
    repository: UserRepository,
    param: RelationCountRequest
): ApiResult<RelationCountResult> = repository.apiOf.relationCount(param)
