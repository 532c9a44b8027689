package com.talrotix.gpark.ui.im.activities

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ConcatAdapter
import app.api.GparkApi
import app.navigation.ChatSettingNavigator
import com.talrotix.gpark.R
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.testing.drawWindow
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.testing.awaitStartTasks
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
import sysmessage.SysMessageAdapter

/** A message group's list, opened as the chat navigator opens it, shows the messages the backend keeps for the user. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SysDetailListTest {

    @Test
    fun friendRequestGroupListsTheRequest() {
        awaitStartTasks()
        val activity = StartApp.launch() as FragmentActivity
        val account = GlobalContext.get().get<AccountStore>()
        val api = GlobalContext.get().get<GparkApi>()
        val me = "me" + System.nanoTime()
        val reason = "play with me " + System.nanoTime()
        runBlocking {
            account.register(me, "secret1", LoginType.CreateAccount).last()
            val myId = account.uuid
            account.register("friend" + System.nanoTime(), "secret1", LoginType.CreateAccount).last()
            api.sendFriendRequest(myId, "", reason)
            account.loginByAccount(me, "secret1", LoginType.ExistAccount).last()
        }
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        // group 5 holds friend requests; group content type 0 lists them as messages
        ChatSettingNavigator.openGameCard(host.childFragmentManager.primaryNavigationFragment!!, 5L, 0, "Requests")
        shadowOf(Looper.getMainLooper()).idle()
        val screen = host.childFragmentManager.primaryNavigationFragment as SysDetailListFragment
        val adapter = (screen.binding.recyclerView.adapter as ConcatAdapter).adapters.first() as SysMessageAdapter
        repeat(100) { if (adapter.itemCount == 0) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        assertEquals(listOf(reason), adapter.snapshot().map { it?.content?.content })
        println("page: " + drawWindow(activity, "sys_activities"))
        assertTrue(screen.binding.titleBar.let { it.titleView.left >= it.backView.right }) // the title clear of the back arrow
    }
}
