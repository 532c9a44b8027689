/*
 * Passes commentId and isTop to repository.api.topComment and returns its ApiResult unchanged.
 * When commentId is empty, it instead returns a local ApiResult with code 400 and the emptyParams
 * string, with no network call.
 */
package app.data.repository

import android.content.Context
import com.meta.lib.api.resolve.data.model.ApiResult
import app.resources.ResourceIds
import util.StringUtils
import org.koin.core.context.GlobalContext

public suspend fun topGameAppraiseV2(repository: DrabeRoRepository, commentId: String, isTop: Boolean): ApiResult<String> {
    if (StringUtils.isEmpty(commentId)) {
        return ApiResult(400, (GlobalContext.get().scopeRegistry.rootScope.get<Context>(Context::class, null, null)).getString(ResourceIds.emptyParams))
    } else {
        return repository.api.topComment(mapOf("commentId" to commentId, "isTop" to isTop))
    }
}
