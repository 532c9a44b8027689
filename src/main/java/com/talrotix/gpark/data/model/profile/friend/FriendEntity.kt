/*
 * Holds a user's friend data and tells self from friend via the signed-in account.
 */
package com.talrotix.gpark.data.model.profile.friend

import com.talrotix.gpark.data.model.user.MetaUserInfo
import mgs.interactor.AccountStore
import app.di.ServiceLocator

data class FriendEntity(
    val uid: String = "",
    var userNumber: String? = null,
    var packageName: String? = null,
    var nickname: String? = null,
    var portrait: String? = null,
    /**
     * @see FriendReleation
     */
    var relation: Int = FriendReleation.NONE.key
) {
    private val accountInteractor: AccountStore = ServiceLocator.get().get()
    fun isMyFriend(): Boolean {
        // Relation 1 or 2 counts, but never for the viewer's own entry.
        return isSelf().not() &&  (relation == FriendReleation.WEAREFRIENDS.key || relation == FriendReleation.MINEFRIENDS.key)
    }

    fun isSelf(): Boolean {
        // With no signed-in user the right side is null, so this is false.
        return uid == (accountInteractor.userInfo.value as MetaUserInfo?)?.uuid
    }
}
