package com.talrotix.gpark.ui.main

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.talrotix.gpark.R
import com.talrotix.gpark.function.deeplink.DeepLinkRouter
import com.talrotix.gpark.function.deeplink.LinkResult
import timber.log.Timber
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The app's home and its launcher: hosts the navigation graph (its start destination is the
 * tabbed MainFragment) and takes the intents that app/navigation/DeepLinkRouter builds: their
 * gpark link (the intent's data) goes through function/deeplink/DeepLinkRouter, with the page
 * shown in the graph as the fragment and [viewModel] selecting tabs.
 */
class MainActivity : AppCompatActivity() {

    val viewModel: StartupModeViewModel by viewModel()

    val navHostFragment: NavHostFragment
        get() = supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment

    /** The fragment that hosts the graph's pages (null before onCreate has put it in). */
    val currentFragment: Fragment?
        get() = supportFragmentManager.findFragmentById(R.id.main_nav_host)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        if (savedInstanceState == null) {
            val host = NavHostFragment.create(R.navigation.nav_graph)
            supportFragmentManager.beginTransaction()
                .replace(R.id.main_nav_host, host)
                .setPrimaryNavigationFragment(host)
                .commitNow()
            dispatchLink(intent)
        }
        // Once the game mode is confirmed and its starter game's detail is in, the launch page comes up over the main tabs.
        viewModel.gameDetail.observe(this) { detail ->
            if (detail != null && viewModel.startupMode.value == StartupModeViewModel.MODE_GAME) {
                navHostFragment.navController.navigate(R.id.selectModeGame, null, NavOptions.Builder().setPopUpTo(R.id.main, false).build())
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        dispatchLink(intent)
    }

    /**
     * Routes the intent's link, if it has one that names a registered action; the intent's
     * "sourceFrom" goes along as the request's extra. Returns null when there is nothing to route.
     */
    fun dispatchLink(intent: Intent?): LinkResult? {
        val uri = intent?.data ?: return null
        if (!DeepLinkRouter.canHandle(uri)) return null
        val result = DeepLinkRouter.route(this, navHostFragment, viewModel, uri, intent.getStringExtra("sourceFrom"))
        if (result is LinkResult.Failed) Timber.tag("MainActivity").w("link %s not handled: %s", uri, result.reason)
        return result
    }
}
