package com.talrotix.gpark.ui.account

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.navigation.AccountNavActions
import com.talrotix.gpark.R
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.testing.Backend
import com.talrotix.gpark.ui.account.startup.SelectModeFragment
import com.talrotix.gpark.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Onboarding: the select-mode page shows the starter game from the backend's config; the picked mode is kept. */
@RunWith(RobolectricTestRunner::class)
class SelectModeTest {

    @Test
    fun starterGameIsShownAndPickedModeKept() {
        val activity = StartApp.launch() as MainActivity
        val game = """{\"id\":\"g1\",\"title\":\"Starter Land\",\"description\":\"Play now\",\"type\":0}"""
        Backend.put("""{"collection": "ttai", "values": {"1001": {"value": "$game"}}}""")

        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        AccountNavActions.toSelectMode(host.childFragmentManager.primaryNavigationFragment!!)
        shadowOf(Looper.getMainLooper()).idle()
        val page = host.childFragmentManager.primaryNavigationFragment as SelectModeFragment
        repeat(100) { if (page.binding.textSecond.text.toString() != "Starter Land") { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        assertEquals("Starter Land", page.binding.textSecond.text.toString())

        page.binding.imageSecond.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The picked mode reaches the page through its view model's state (set off the main thread).
        repeat(100) { if (!page.binding.textFourth.isEnabled) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        page.binding.textFourth.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, activity.viewModel.startupMode.value)
    }
}
