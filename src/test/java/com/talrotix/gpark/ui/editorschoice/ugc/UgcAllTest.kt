package com.talrotix.gpark.ui.editorschoice.ugc

import com.talrotix.gpark.testing.idleUntil
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.launch2.EngineDownloadState
import app.navigation.UgcRouter
import ugcall.UgcAllItem
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.talrotix.gpark.R
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.data.local.AppDatabase
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.function.pandora.PandoraToggle
import com.talrotix.gpark.testing.Backend
import com.talrotix.gpark.testing.awaitStartTasks
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import mgs.interactor.AccountStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * UGC-ALL: a card's full list shows its games from the backend; with the server's UGC-detail switch off,
 * tapping one launches it through the editor's launch helper (the launch records it as recently played).
 */
@RunWith(RobolectricTestRunner::class)
class UgcAllTest {

    @Test
    fun withTheDetailSwitchOffATapLaunchesTheGame() {
        awaitStartTasks()
        val activity = StartApp.launch() as FragmentActivity
        runBlocking { GlobalContext.get().get<AccountStore>().register("ua" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        val n = System.nanoTime()
        Backend.put("""{"collection": "games", "items": [{"id": "ua$n", "name": "Maze $n", "ugc": true, "packageName": "com.ugc.maze$n",
            "expand": "{\"version\": \"1.0\", \"gameId\": \"ua$n\"}"}]}""")
        Backend.put("""{"collection": "cards", "items": [{"id": "uc$n", "cardId": "uc$n", "gameIds": ["ua$n"]}]}""")
        val lazy = PandoraToggle::class.java.getDeclaredField("enableUgcDetail\$delegate").apply { isAccessible = true }.get(null)
        val value = lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }
        val old = value.get(lazy)
        value.set(lazy, false)
        try {
            val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
            UgcRouter.openUgcAll(host.childFragmentManager.primaryNavigationFragment!!, "uc$n", "Mazes")
            // the list's item for the game (its view is laid out only on a frame Robolectric doesn't draw here)
            fun item() = ((host.childFragmentManager.primaryNavigationFragment as? UgcAllFragment)?.takeIf { it.view != null }
                ?.binding?.recyclerView?.adapter as? EpoxyControllerAdapter)?.copyOfModels?.filterIsInstance<UgcAllItem>()
                ?.firstOrNull { it.game.displayName == "Maze $n" }
            idleUntil { item() != null }
            // the engine is ready (the stand-in loads none, as the engine host would announce)
            EngineDownloadState.setDownloading(true)
            (item() ?: throw AssertionError("Maze $n is not on the UGC list")).onClick()
            val dao = GlobalContext.get().get<AppDatabase>().getRecentUgcGameDao()
            idleUntil { runBlocking { dao.findGame("ua$n") } != null }
            assertEquals("com.ugc.maze$n", runBlocking { dao.findGame("ua$n") }?.packageName)
        } finally {
            value.set(lazy, old)
        }
    }
}
