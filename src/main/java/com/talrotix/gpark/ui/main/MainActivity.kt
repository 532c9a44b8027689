package com.talrotix.gpark.ui.main

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.talrotix.gpark.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The app's home and its launcher: hosts the navigation graph (its start destination is the
 * tabbed MainFragment) and takes the intents that app/navigation/DeepLinkRouter builds.
 */
class MainActivity : AppCompatActivity() {

    val viewModel: StartupModeViewModel by viewModel()

    val navHostFragment: NavHostFragment
        get() = supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        if (savedInstanceState == null) {
            val host = NavHostFragment.create(R.navigation.nav_graph)
            supportFragmentManager.beginTransaction()
                .replace(R.id.main_nav_host, host)
                .setPrimaryNavigationFragment(host)
                .commitNow()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
    }
}
