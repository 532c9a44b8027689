package com.talrotix.gpark.ui.account

import android.os.Looper
import java.time.Duration
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.talrotix.gpark.R
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.testing.awaitStartTasks
import com.talrotix.gpark.testing.touch
import com.talrotix.gpark.ui.main.MainFragment
import com.talrotix.gpark.ui.main.MainTab
import com.talrotix.gpark.ui.profile.MeProfileFragment
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import mgs.interactor.AccountStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** From the Me tab, the empty signature opens the signature page; the saved text comes back from the backend. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditSignatureTest {

    private fun idleUntil(done: () -> Boolean) =
        repeat(100) { if (!done()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }

    @Test
    fun signatureIsSavedFromTheMeTab() {
        val activity = StartApp.launch() as FragmentActivity
        awaitStartTasks() // the start's account check signs a visitor in; sign up after it
        val account = GlobalContext.get().get<AccountStore>()
        runBlocking { account.register("sig" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        val main = host.childFragmentManager.primaryNavigationFragment as MainFragment
        main.binding.tabLayout.getTabAt(main.shownTabs.indexOf(MainTab.profileTab()))!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        val me = main.childFragmentManager.findFragmentByTag(MainTab.profileTab().name) as MeProfileFragment
        idleUntil { me.binding.textView12.hasOnClickListeners() }
        touch(me.binding.textView12)

        val page = host.childFragmentManager.primaryNavigationFragment as InformationResetFragment
        page.binding.inputText.setText("hello from the test")
        // The save button drops a tap within 500 ms of the clock's zero (a device's clock is far past it;
        // the test's starts at 100 ms), so the test clock is moved on first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        page.binding.confirmText.performClick()
        idleUntil { account.userInfo.value?.signature == "hello from the test" }
        assertEquals("hello from the test", account.userInfo.value?.signature)
        idleUntil { host.childFragmentManager.primaryNavigationFragment is MainFragment }
        assertEquals(MainFragment::class, host.childFragmentManager.primaryNavigationFragment!!::class)
    }
}
