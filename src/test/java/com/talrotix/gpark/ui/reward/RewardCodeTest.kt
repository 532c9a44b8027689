package com.talrotix.gpark.ui.reward

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.testing.awaitStartTasks
import com.talrotix.gpark.ui.main.MainActivity
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import mgs.interactor.AccountStore
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import rewardcode.RewardCodeSuccessDialog
import java.time.Duration

/** The reward-code page, opened by the navigate link, redeems a code once; the backend refuses the same code a second time. */
@RunWith(RobolectricTestRunner::class)
class RewardCodeTest {

    private fun idleUntil(done: () -> Boolean) =
        repeat(100) { if (!done()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(30) } }

    private fun open(): Pair<MainActivity, RewardCodeFragment> {
        val link = Uri.parse("gpark://gpark.fun/?action=navigate&dest=rewardCode")
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).setData(link)).setup().get()
        val host = main.navHostFragment.childFragmentManager
        idleUntil { host.primaryNavigationFragment is RewardCodeFragment }
        return main to host.primaryNavigationFragment as RewardCodeFragment
    }

    @Test
    fun aCodeIsRedeemedOnce() {
        awaitStartTasks()
        StartApp.launch()
        runBlocking { GlobalContext.get().get<AccountStore>().register("rc" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        val code = "CODE" + System.nanoTime()

        val (_, page) = open()
        page.binding.etCode.setText(code)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        page.binding.tvRedeem.performClick()
        idleUntil { page.childFragmentManager.findFragmentByTag("reward_code_success") != null }
        assertTrue(page.childFragmentManager.findFragmentByTag("reward_code_success") is RewardCodeSuccessDialog)

        val toasts = ShadowToast.shownToastCount()
        val (_, again) = open()
        again.binding.etCode.setText(code)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        again.binding.tvRedeem.performClick()
        // The refusal comes back as a failure toast (its text is the client's: error envelopes reach the
        // app as an I/O failure, see TokenInterceptor.reportRequestError), and no success dialog.
        idleUntil { ShadowToast.shownToastCount() > toasts }
        assertTrue(ShadowToast.shownToastCount() > toasts)
        assertNull(again.childFragmentManager.findFragmentByTag("reward_code_success"))
    }
}
