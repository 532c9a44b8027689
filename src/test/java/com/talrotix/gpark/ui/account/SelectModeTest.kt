package com.talrotix.gpark.ui.account

import android.content.Intent
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.navigation.AccountNavActions
import app.startup2.GameLauncher
import com.evrivel.ue4.GameActivity
import com.talrotix.gpark.R
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.testing.Backend
import com.talrotix.gpark.testing.awaitStartTasks
import com.talrotix.gpark.testing.awaitUntil
import com.talrotix.gpark.testing.connectEngineService
import com.talrotix.gpark.testing.drawWindow
import com.talrotix.gpark.testing.gameLifecycles
import com.talrotix.gpark.testing.touch
import com.talrotix.gpark.ui.account.startup.SelectModeFragment
import com.talrotix.gpark.ui.account.startup.SelectModeGameFragment
import com.talrotix.gpark.ui.main.MainActivity
import com.talrotix.gpark.ui.main.MainFragment
import com.talrotix.gpark.ui.main.MainTab
import gametime.GameTimeLifecycle
import java.net.URL
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import mgs.interactor.AccountStore
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Onboarding: the select-mode page shows the starter game from the backend's config; the picked mode is kept.
 * Confirming the game mode brings up the starter game's launch page over the default tab, which starts the game;
 * the other mode starts nothing.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SelectModeTest {

    @Test
    fun starterGameIsShownAndPickedModeKept() {
        val activity = StartApp.launch() as MainActivity
        val game = """{\"id\":\"g1\",\"title\":\"Starter Land\",\"description\":\"Play now\",\"type\":0}"""
        Backend.put("""{"collection": "ttai", "values": {"1001": {"value": "$game"}}}""")

        val (host, page) = openModePage(activity)
        assertEquals("Starter Land", page.binding.textSecond.text.toString())

        confirm(page, "select_mode_home") { touch(page.binding.imageSecond) }
        assertEquals(2, activity.viewModel.startupMode.value)
        // The home mode launches nothing; its default-tab link, delivered to the main screen, brings the tabs to the front.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(host.childFragmentManager.primaryNavigationFragment is SelectModeGameFragment)
        val started = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()
        assertTrue(started.none { it.component?.className == GameActivity::class.java.name })
        activity.dispatchLink(started.last { it.component?.className == MainActivity::class.java.name })
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(host.childFragmentManager.primaryNavigationFragment is MainFragment)
    }

    /**
     * A new account confirms the game mode: the starter game (its own, on the backend) comes up in the engine's game
     * screen, with a play record; coming back from the game leaves the default tab in front.
     */
    @Test
    @Config(instrumentedPackages = ["com.evrivel.ue4"])
    fun confirmingTheGameModeStartsTheStarterGame() {
        val id = "starter" + System.nanoTime()
        Backend.put("""{"collection": "games", "items": [{"id": "$id", "code": "$id", "name": "Starter $id", "type": 4,
            "packageName": "pkg.$id", "expand": "{\"version\": \"1.0\", \"gameId\": \"$id\"}"}]}""")
        val game = """{\"id\":\"$id\",\"title\":\"Starter $id\",\"description\":\"Play now\",\"type\":0}"""
        Backend.put("""{"collection": "ttai", "values": {"1001": {"value": "$game"}}}""")
        awaitStartTasks()
        connectEngineService()
        val account = GlobalContext.get().get<AccountStore>()
        runBlocking { account.register("mode" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = main.get()

        val (host, page) = openModePage(activity, "Starter $id")
        confirm(page, "select_mode_game_picked") { touch(page.binding.imageFirst) }
        awaitUntil { host.childFragmentManager.primaryNavigationFragment is SelectModeGameFragment }
        assertTrue(host.childFragmentManager.primaryNavigationFragment is SelectModeGameFragment)
        println(drawWindow(activity, "select_mode_game"))

        var intent: Intent? = null
        awaitUntil { intent = intent ?: gameScreen(); intent != null }
        assertEquals(id, intent?.getStringExtra(GameLauncher.EXTRA_GAME_ID))
        // The game's screen comes to front over the app's.
        main.pause().stop()
        awaitUntil { gameLifecycles().any { it is GameTimeLifecycle } }
        val screen = Robolectric.buildActivity(GameActivity::class.java, intent).setup()
        val key = "${account.uuid}|$id"
        awaitUntil { plays().optJSONObject(key)?.optBoolean("playing") == true }
        assertTrue(plays().toString(), plays().optJSONObject(key)?.optBoolean("playing") == true)

        // Back from the game: the launch page has closed over the default tab.
        screen.pause().stop().destroy()
        main.start().resume()
        awaitUntil { host.childFragmentManager.primaryNavigationFragment is MainFragment }
        assertTrue(host.childFragmentManager.primaryNavigationFragment is MainFragment)
        assertEquals(MainTab.defaultTab(), activity.viewModel.selectedTab.value)
    }

    /** Opens the mode page as onboarding does; waits for the starter game's [title] on it. */
    private fun openModePage(activity: MainActivity, title: String = "Starter Land"): Pair<NavHostFragment, SelectModeFragment> {
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        AccountNavActions.toSelectMode(host.childFragmentManager.primaryNavigationFragment!!)
        shadowOf(Looper.getMainLooper()).idle()
        val page = host.childFragmentManager.primaryNavigationFragment as SelectModeFragment
        repeat(100) { if (page.binding.textSecond.text.toString() != title) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        assertEquals(title, page.binding.textSecond.text.toString())
        println(drawWindow(activity, "select_mode"))
        return host to page
    }

    /** Picks a mode on [page] with [pick] (drawn as [picture]) and confirms it. */
    private fun confirm(page: SelectModeFragment, picture: String, pick: () -> Unit) {
        pick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The picked mode reaches the page through its view model's state (set off the main thread).
        repeat(100) { if (!page.binding.textFourth.isEnabled) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        println(drawWindow(page.requireActivity(), picture))
        touch(page.binding.textFourth)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The game screen started since the last look, if any. */
    private fun gameScreen(): Intent? = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        .firstOrNull { it.component?.className == GameActivity::class.java.name }

    private fun plays() = JSONObject(URL("${Backend.baseUrl}__stub/get?collection=plays").readText()).getJSONObject("data")
}
