package com.talrotix.gpark.ui.main

/** Main-screen layout settings read by tab pages. */
class MainUiConfig {

    /** The bottom tab bar shows whenever the main screen has tabs to show. */
    fun isBottomTabEnabled(): Boolean = MainTab.all.isNotEmpty()

    companion object {
        val instance = MainUiConfig()
    }
}
