package com.talrotix.gpark.ui.im.friendrequest

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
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
import com.talrotix.gpark.testing.showsExactly
import com.talrotix.gpark.ui.im.conversation.IMConversationFragment
import com.talrotix.gpark.ui.main.MainActivity
import friend.request.FriendRequestListAdapter
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import mgs.interactor.AccountStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/** The friendRequest link's list shows who asked me on the backend, with their greeting; a row's buttons refuse or accept, an accepted one opening its chat once. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FriendRequestListTest {

    @Test
    fun requestListShowsWhoAskedMeAndAnswers() {
        awaitStartTasks()
        val activity = StartApp.launch() as MainActivity
        val account = GlobalContext.get().get<AccountStore>()
        val me = "asked" + System.nanoTime()
        val (asker, second, other) = runBlocking {
            account.register(me, "secret1", LoginType.CreateAccount).last()
            val myId = account.uuid
            val names = listOf("hi", "hey", "yo").map { greeting ->
                account.register("asker" + System.nanoTime(), "secret1", LoginType.CreateAccount).last()
                GlobalContext.get().get<GparkApi>().sendFriendRequest(myId, "", greeting)
                account.getUserInfoFlow().value!!.nickname!!
            }
            account.loginByAccount(me, "secret1", LoginType.ExistAccount).last()
            names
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
        awaitUntil { row(asker) != null && row(second) != null && row(other) != null }
        assertEquals("hi", requests.snapshot().first { it?.name == asker }?.reason)
        println("page: " + drawWindow(activity, "friend_requests"))
        // The list has the page's room, and both requests are laid out in it, each row as wide as the list.
        assertTrue("${list.width}x${list.height}", list.width > 200 && list.height > 200)
        listOf(row(asker)!!, row(other)!!).forEach { assertTrue(it.top >= 0 && it.bottom <= list.height && it.width == list.width) }

        touch(row(other)!!.findViewById<View>(R.id.rejectButton)!!)
        awaitUntil { requests.snapshot().first { it?.name == other }?.status == 2 }
        assertEquals(2, requests.snapshot().first { it?.name == other }?.status)
        // Each accepted request opens its chat once: back from it shows the list, with the accepted rows marked.
        val shown = { host.childFragmentManager.primaryNavigationFragment }
        val accepted = activity.getString(R.string.accepted)
        for (name in listOf(asker, second)) {
            touch(rowWith(screen.binding.recyclerView, name)!!.findViewById<View>(R.id.agreeButton)!!)
            awaitUntil { shown() is IMConversationFragment }
            assertTrue(shown() is IMConversationFragment)
            activity.onBackPressedDispatcher.onBackPressed()
            awaitUntil { shown() === screen && screen.view != null && rowWith(screen.binding.recyclerView, name) != null }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertTrue("${shown()}", shown() === screen)
        }
        listOf(asker, second).forEach { assertTrue(it, showsExactly(rowWith(screen.binding.recyclerView, it)!!, accepted)) }
        assertEquals(listOf(1, 1), listOf(asker, second).map { n -> requests.snapshot().first { it?.name == n }?.status })
    }

    /** A request answered elsewhere keeps its row when the list loads again; the row only shows its new status. */
    @Test
    fun aRequestAnsweredElsewhereKeepsItsRowOnReload() {
        awaitStartTasks()
        val activity = StartApp.launch() as MainActivity
        val account = GlobalContext.get().get<AccountStore>()
        val api = GlobalContext.get().get<GparkApi>()
        val me = "kept" + System.nanoTime()
        val (asker, askerId) = runBlocking {
            account.register(me, "secret1", LoginType.CreateAccount).last()
            val myId = account.uuid
            account.register("asker" + System.nanoTime(), "secret1", LoginType.CreateAccount).last()
            api.sendFriendRequest(myId, "", "hi")
            val asker = account.getUserInfoFlow().value!!.nickname!! to account.uuid
            account.loginByAccount(me, "secret1", LoginType.ExistAccount).last()
            asker
        }
        activity.dispatchLink(Intent(Intent.ACTION_VIEW, Uri.parse("gpark://gpark.fun/?action=friendRequest")))
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        awaitUntil { host.childFragmentManager.primaryNavigationFragment is FriendRequestListFragment }
        val screen = host.childFragmentManager.primaryNavigationFragment as FriendRequestListFragment
        val list = screen.binding.recyclerView
        val requests = (list.adapter as ConcatAdapter).adapters.first() as FriendRequestListAdapter
        awaitUntil { rowWith(list, asker) != null }
        val row = rowWith(list, asker)!!
        runBlocking { api.agreeFriendRequest(askerId) }
        // What a pull on the list runs.
        requests.refresh()
        awaitUntil { requests.snapshot().first { it?.name == asker }?.status == 1 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(showsExactly(rowWith(list, asker)!!, activity.getString(R.string.accepted)))
        assertSame(row, rowWith(list, asker))
    }
}
