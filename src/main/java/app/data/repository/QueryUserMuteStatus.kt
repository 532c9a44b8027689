package app.data.repository

import com.meta.lib.api.resolve.data.model.ApiResult
import com.talrotix.gpark.data.model.community.UserMuteStatus
import mgs.interactor.AccountStore
import org.koin.core.context.GlobalContext

suspend fun UserRepository.queryUserMuteStatus(uid: String?): ApiResult<UserMuteStatus> {
    // Falls back to the logged-in account when no uid is given
    val queryUid = if (!uid.isNullOrBlank()) uid else GlobalContext.get().get<AccountStore>().userId
    // A blank uid counts as absent. The resolved id is sent in the params map and also as its own
    // argument.
    val params = mapOf("uid" to queryUid)

    return mainApi.getUserMuteStatus(params, queryUid)
}
