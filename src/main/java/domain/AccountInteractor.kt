package domain

import app.data.base.Resource
import com.talrotix.gpark.data.model.user.MetaUserInfo
import mgs.interactor.AccountStore

/** The signed-in user as the server last gave it, read again by [fetch] and dropped by [clear]. */
class AccountInteractor(private val accountStore: AccountStore) : PolicyHelper {

    var user: MetaUserInfo? = null
        private set

    override suspend fun fetch() {
        val res = accountStore.refreshUserInfo()
        if (res is Resource.Success) user = res.data
    }

    override fun clear() {
        user = null
    }
}
