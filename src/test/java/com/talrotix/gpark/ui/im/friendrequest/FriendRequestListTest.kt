package com.talrotix.gpark.ui.im.friendrequest

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ConcatAdapter
import app.api.GparkApi
import com.talrotix.gpark.R
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.testing.awaitStartTasks
import com.talrotix.gpark.testing.awaitUntil
import com.talrotix.gpark.testing.drawWindow
import com.talrotix.gpark.testing.rowWith
import com.talrotix.gpark.testing.touch
import com.talrotix.gpark.ui.main.MainActivity
import friend.request.FriendRequestListAdapter
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import mgs.interactor.AccountStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The friendRequest link's list shows who asked me on the backend, with their greeting; a row's buttons refuse or accept. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FriendRequestListTest {

    @Test
    fun requestListShowsWhoAskedMeAndAnswers() {
        awaitStartTasks()
        val activity = StartApp.launch() as MainActivity
        val account = GlobalContext.get().get<AccountStore>()
        val me = "asked" + System.nanoTime()
        val (asker, other) = runBlocking {
            account.register(me, "secret1", LoginType.CreateAccount).last()
            val myId = account.uuid
            val names = listOf("hi", "yo").map { greeting ->
                account.register("asker" + System.nanoTime(), "secret1", LoginType.CreateAccount).last()
                GlobalContext.get().get<GparkApi>().sendFriendRequest(myId, "", greeting)
                account.getUserInfoFlow().value!!.nickname!!
            }
            account.loginByAccount(me, "secret1", LoginType.ExistAccount).last()
            names[0] to names[1]
        }
        // The answers go out only while the device reports a network.
        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        activity.dispatchLink(Intent(Intent.ACTION_VIEW, Uri.parse("gpark://gpark.fun/?action=friendRequest")))
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        awaitUntil { host.childFragmentManager.primaryNavigationFragment is FriendRequestListFragment }
        val screen = host.childFragmentManager.primaryNavigationFragment as FriendRequestListFragment
        val list = screen.binding.recyclerView
        val requests = (list.adapter as ConcatAdapter).adapters.first() as FriendRequestListAdapter
        fun row(name: String) = rowWith(list, name)
        awaitUntil { row(asker) != null && row(other) != null }
        assertEquals("hi", requests.snapshot().first { it?.name == asker }?.reason)
        println("page: " + drawWindow(activity, "friend_requests"))
        // The list has the page's room, and both requests are laid out in it, each row as wide as the list.
        assertTrue("${list.width}x${list.height}", list.width > 200 && list.height > 200)
        listOf(row(asker)!!, row(other)!!).forEach { assertTrue(it.top >= 0 && it.bottom <= list.height && it.width == list.width) }

        row(other)!!.findViewById<View>(R.id.rejectButton)!!.performClick()
        awaitUntil { requests.snapshot().first { it?.name == other }?.status == 2 }
        assertEquals(2, requests.snapshot().first { it?.name == other }?.status)
        touch(row(asker)!!.findViewById<View>(R.id.agreeButton)!!)
        awaitUntil { requests.snapshot().first { it?.name == asker }?.status == 1 }
        assertEquals(1, requests.snapshot().first { it?.name == asker }?.status)
    }
}
