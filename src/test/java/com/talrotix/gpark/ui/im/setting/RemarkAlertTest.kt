package com.talrotix.gpark.ui.im.setting

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.api.GparkApi
import app.navigation.NavigationHelper
import com.talrotix.gpark.R
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.testing.drawWindow
import com.talrotix.gpark.testing.find
import com.talrotix.gpark.testing.touch
import com.talrotix.gpark.data.model.LoginType
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import mgs.interactor.AccountStore
import navargs.RemarkAlertArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The remark editor, opened by its destination as the chat settings open it, saves the remark the backend then gives the friend. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RemarkAlertTest {

    @Test
    fun savedRemarkReachesTheFriendsCard() {
        val activity = StartApp.launch()
        val account = GlobalContext.get().get<AccountStore>()
        val friend = runBlocking {
            account.register("friend" + System.nanoTime(), "secret1", LoginType.CreateAccount).last()
            account.uuid.also { account.register("user" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        }
        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        val host = (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager
            .findFragmentById(R.id.main_nav_host) as NavHostFragment
        NavigationHelper.navigate(
            host.childFragmentManager.primaryNavigationFragment!!, R.id.REMARK_EDITOR,
            args = RemarkAlertArgs(friend, "", "friend", "remark").toBundle()
        )
        shadowOf(Looper.getMainLooper()).idle()
        val screen = host.childFragmentManager.primaryNavigationFragment as RemarkAlertFragment
        screen.binding.editText.setText("Best buddy")
        println("page: " + drawWindow(activity, "remark_alert"))
        assertTrue(screen.binding.titleBarLayout.let { it.titleView.left >= it.backView.right }) // the title clear of the back arrow
        touch(find(screen.requireView(), activity.getString(R.string.word_remark_alert_save))!!) // the save button (textView)
        repeat(100) {
            if (host.navController.currentDestination?.id != R.id.REMARK_EDITOR) return@repeat
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50)
        }
        assertEquals(R.id.main, host.navController.currentDestination?.id)
        val card = runBlocking { GlobalContext.get().get<GparkApi>().fetchFriendInfo(friend) }
        assertEquals("Best buddy", card.data?.remark)
    }
}
