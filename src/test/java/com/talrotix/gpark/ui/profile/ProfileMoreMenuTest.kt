package com.talrotix.gpark.ui.profile

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.api.GparkApi
import app.dialogmanager.SimpleListDialog
import app.navigation.ChatSettingNavigator
import com.talrotix.gpark.R
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.data.model.LoginType
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import mgs.interactor.AccountStore
import org.junit.Assert.assertEquals
import com.talrotix.gpark.testing.awaitStartTasks
import com.talrotix.gpark.testing.drawView
import com.talrotix.gpark.testing.find
import com.talrotix.gpark.testing.touch
import com.talrotix.gpark.ui.reportBlock.user.AppReportUserFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** On the profile of a player I blocked (at the backend), the more menu offers to unblock them, and its Report row opens the report page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileMoreMenuTest {

    @Test
    fun moreMenuOffersToUnblockABlockedPlayer() {
        awaitStartTasks()
        val activity = StartApp.launch() as FragmentActivity
        val account = GlobalContext.get().get<AccountStore>()
        val api = GlobalContext.get().get<GparkApi>()
        val (other, name) = runBlocking {
            account.register("other" + System.nanoTime(), "secret1", LoginType.CreateAccount).last()
            val user = account.getUserInfoFlow().value!!
            account.register("me" + System.nanoTime(), "secret1", LoginType.CreateAccount).last()
            api.blockUser(user.uuid!!)
            user.uuid!! to user.nickname
        }
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        ChatSettingNavigator.openUserProfile(host.childFragmentManager.primaryNavigationFragment!!, other, "test")
        shadowOf(Looper.getMainLooper()).idle()
        val screen = host.childFragmentManager.primaryNavigationFragment as HeProfileFragment
        // The more button shows before the profile comes (its menu then acts on no one): wait for the profile.
        repeat(100) { if (screen.binding.textView15.text.toString() != name) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        screen.binding.textView14.performClick()
        shadowOf(activity.application).latestPopupWindow.contentView.findViewById<View>(R.id.firstMyReviewCardText)!!.performClick()
        repeat(300) { if (screen.childFragmentManager.fragments.none { it is SimpleListDialog }) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        val dialog = screen.childFragmentManager.fragments.filterIsInstance<SimpleListDialog>().single()
        // The backend says the player is blocked, so the menu offers to unblock them.
        assertEquals(activity.getString(R.string.confirm_message_unblock_user, name), dialog.binding.textView.text.toString())

        // The menu's other row reads Report, and a real touch on it opens the report page for the player.
        dialog.dismiss()
        screen.binding.textView14.performClick()
        val menu = shadowOf(activity.application).latestPopupWindow.contentView
        println("menu: " + drawView(menu.rootView, "profile_more_menu"))
        touch(find(menu, "Report")!!)
        repeat(100) { if (host.childFragmentManager.primaryNavigationFragment !is AppReportUserFragment) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        assertTrue(host.childFragmentManager.primaryNavigationFragment is AppReportUserFragment)
        println("page: " + drawView(activity.window.decorView, "report_user"))
    }
}
