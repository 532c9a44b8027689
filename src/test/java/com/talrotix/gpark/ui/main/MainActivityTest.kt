package com.talrotix.gpark.ui.main

import androidx.navigation.fragment.NavHostFragment
import com.talrotix.gpark.R
import com.talrotix.gpark.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The launcher opens the home: MainActivity, on its graph's start destination, the tabbed MainFragment. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun launcherOpensTheHome() {
        val activity = StartApp.launch()
        assertTrue(activity is MainActivity)
        val host = (activity as MainActivity).supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        assertEquals(R.id.main, host.navController.currentDestination?.id)
        assertTrue(host.childFragmentManager.primaryNavigationFragment is MainFragment)
    }
}
