package com.talrotix.gpark.ui.im.friendrequest

import android.content.Intent
import android.net.Uri
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ConcatAdapter
import app.api.GparkApi
import com.talrotix.gpark.R
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.testing.awaitStartTasks
import com.talrotix.gpark.testing.awaitUntil
import com.talrotix.gpark.ui.main.MainActivity
import friend.request.FriendRequestListAdapter
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import mgs.interactor.AccountStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The friendRequest link's list shows who asked me on the backend, with their greeting. */
@RunWith(RobolectricTestRunner::class)
class FriendRequestListTest {

    @Test
    fun requestListShowsWhoAskedMe() {
        awaitStartTasks()
        val activity = StartApp.launch() as MainActivity
        val account = GlobalContext.get().get<AccountStore>()
        val me = "asked" + System.nanoTime()
        val asker = runBlocking {
            account.register(me, "secret1", LoginType.CreateAccount).last()
            val myId = account.uuid
            account.register("asker" + System.nanoTime(), "secret1", LoginType.CreateAccount).last()
            GlobalContext.get().get<GparkApi>().sendFriendRequest(myId, "", "hi")
            val name = account.getUserInfoFlow().value!!.nickname!!
            account.loginByAccount(me, "secret1", LoginType.ExistAccount).last()
            name
        }
        activity.dispatchLink(Intent(Intent.ACTION_VIEW, Uri.parse("gpark://gpark.fun/?action=friendRequest")))
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        awaitUntil { host.childFragmentManager.primaryNavigationFragment is FriendRequestListFragment }
        val screen = host.childFragmentManager.primaryNavigationFragment as FriendRequestListFragment
        val requests = (screen.binding.recyclerView.adapter as ConcatAdapter).adapters.first() as FriendRequestListAdapter
        awaitUntil { requests.snapshot().any { it?.name == asker } }
        assertEquals("hi", requests.snapshot().first { it?.name == asker }?.reason)
    }
}
