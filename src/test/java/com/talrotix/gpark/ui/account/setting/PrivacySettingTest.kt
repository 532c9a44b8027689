package com.talrotix.gpark.ui.account.setting

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.mine.MineActionAdapter
import app.mine.SettingFragment
import app.navigation.MainNavigator
import app.resources.ResourceIds
import com.talrotix.gpark.R
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.databinding.ItemPrivacySettingBinding
import com.talrotix.gpark.ui.account.setting.privacysetting.PrivacySettingFragment
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import mgs.interactor.AccountStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** From the settings page, the privacy page lets others try on my outfits; leaving the page saves that on the backend. */
@RunWith(RobolectricTestRunner::class)
class PrivacySettingTest {

    private fun idleUntil(done: () -> Boolean) =
        repeat(100) { if (!done()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }

    @Test
    fun tryOnSwitchIsSavedOnLeaving() {
        val activity = StartApp.launch() as FragmentActivity
        val account = GlobalContext.get().get<AccountStore>()
        runBlocking {
            account.register("priv" + System.nanoTime(), "secret1", LoginType.CreateAccount).last()
            account.refreshUserInfo()
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, account.userInfo.value?.ootdPrivateSwitch)
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        MainNavigator.openSettings(host.childFragmentManager.primaryNavigationFragment!!)
        shadowOf(Looper.getMainLooper()).idle()
        val settings = host.childFragmentManager.primaryNavigationFragment as SettingFragment
        val adapter = settings.binding.recyclerView.adapter as MineActionAdapter
        idleUntil { adapter.itemCount > 0 }
        val row = adapter.snapshot().indexOfFirst { it?.displayNameResId == ResourceIds.SETTINGS }
        settings.binding.recyclerView.scrollToPosition(row)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        settings.binding.recyclerView.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val privacy = host.childFragmentManager.primaryNavigationFragment as PrivacySettingFragment
        val list = privacy.binding.recyclerView
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        ItemPrivacySettingBinding.bind(list.findViewHolderForAdapterPosition(0)!!.itemView).divider.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        host.navController.popBackStack()
        idleUntil { account.userInfo.value?.ootdPrivateSwitch == true }
        assertEquals(true, account.userInfo.value?.ootdPrivateSwitch)
    }
}
