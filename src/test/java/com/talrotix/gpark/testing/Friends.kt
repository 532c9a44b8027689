package com.talrotix.gpark.testing

import app.api.GparkApi
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.data.model.user.MetaUserInfo
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import mgs.interactor.AccountStore
import org.koin.core.context.GlobalContext

/** Signs up [me] and a friend of theirs (the friend asked first), and leaves [me] signed in; returns the friend. */
fun befriend(me: String): MetaUserInfo = runBlocking {
    val account = GlobalContext.get().get<AccountStore>()
    val api = GlobalContext.get().get<GparkApi>()
    account.register(me, "secret1", LoginType.CreateAccount).last()
    val myId = account.uuid
    account.register("friend" + System.nanoTime(), "secret1", LoginType.CreateAccount).last()
    val friend = account.getUserInfoFlow().value!!
    api.sendFriendRequest(myId, "", "hi")
    account.loginByAccount(me, "secret1", LoginType.ExistAccount).last()
    api.sendFriendRequest(friend.uuid!!, "", "hi") // the other asked first, so this makes them friends
    friend
}
