package com.talrotix.gpark.ui.main

import androidx.navigation.fragment.NavHostFragment
import com.talrotix.gpark.R
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.databinding.ViewHomeBottomTabBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import com.talrotix.gpark.testing.drawWindow
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The launcher opens the home: MainActivity, on its graph's start destination, the tabbed MainFragment. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityTest {

    @Test
    fun launcherOpensTheHome() {
        val activity = StartApp.launch()
        assertTrue(activity is MainActivity)
        val host = (activity as MainActivity).supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        assertEquals(R.id.main, host.navController.currentDestination?.id)
        val main = host.childFragmentManager.primaryNavigationFragment as MainFragment
        // Each tab, selected in the bar below the page, shows its page.
        main.shownTabs.forEachIndexed { i, tab ->
            main.binding.tabLayout.getTabAt(i)!!.select()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            assertTrue(main.childFragmentManager.findFragmentByTag(tab.name)!!.isVisible)
            // and its name in the bar, on one line
            val label = ViewHomeBottomTabBinding.bind(main.binding.tabLayout.getTabAt(i)!!.customView!!).textView
            assertEquals(label.text.toString(), 1, label.lineCount)
            println("== tab ${tab.name}: ${drawWindow(activity, "main_${tab.name}")}")
        }
    }
}
