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
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** On the profile of a player I blocked, the more menu unblocks them at the backend. */
@RunWith(RobolectricTestRunner::class)
class ProfileMoreMenuTest {

    @Test
    fun moreMenuUnblocksAPlayer() {
        val activity = StartApp.launch() as FragmentActivity
        val account = GlobalContext.get().get<AccountStore>()
        val api = GlobalContext.get().get<GparkApi>()
        val other = runBlocking {
            account.register("other" + System.nanoTime(), "secret1", LoginType.CreateAccount).last()
            val uuid = account.uuid
            account.register("me" + System.nanoTime(), "secret1", LoginType.CreateAccount).last()
            api.blockUser(uuid)
            uuid
        }
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        ChatSettingNavigator.openUserProfile(host.childFragmentManager.primaryNavigationFragment!!, other, "test")
        shadowOf(Looper.getMainLooper()).idle()
        val screen = host.childFragmentManager.primaryNavigationFragment as HeProfileFragment
        repeat(100) { if (screen.binding.textView14.visibility != View.VISIBLE) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        screen.binding.textView14.performClick()
        shadowOf(activity.application).latestPopupWindow.contentView.findViewById<View>(R.id.firstMyReviewCardText)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = screen.childFragmentManager.fragments.filterIsInstance<SimpleListDialog>().single()
        dialog.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        var blocked: Boolean? = true
        repeat(100) {
            if (blocked == false) return@repeat
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50)
            blocked = runBlocking { api.isUserBlocked(other).last().data }
        }
        assertEquals(false, blocked)
    }
}
