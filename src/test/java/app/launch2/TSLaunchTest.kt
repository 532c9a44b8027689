package app.launch2

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.navigation.GameNavActions
import app.core2.ProcessUtils
import app.game.GameInfoParser
import app.storage4.GameStorageRegistry
import com.evrivel.ue4.GameActivity
import com.meta.verse.lib.MetaVerseCore
import com.talrotix.gpark.GparkApplication
import com.talrotix.gpark.R
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.testing.Backend
import com.talrotix.gpark.testing.awaitStartTasks
import com.talrotix.gpark.testing.connectEngineService
import com.talrotix.gpark.testing.gameLifecycles
import gametime.GameTimeLifecycle
import com.talrotix.gpark.ui.gamedetail.unify.PgcGameDetailFragment
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowNetworkCapabilities
import com.talrotix.gpark.data.model.GameDetailInfo
import com.talrotix.gpark.data.model.ResourceInfo
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import com.talrotix.gpark.testing.startGameHost
import launch.LaunchParams
import mgs.interactor.AccountStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.talrotix.gpark.testing.awaitUntil
import com.talrotix.gpark.testing.sentEvents
import com.talrotix.gpark.testing.touch

/**
 * A game launched through TSLaunch: the launch asks the backend for the game's launch details and
 * the player's MGS account, runs its steps, and the engine starts the game in its screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, instrumentedPackages = ["com.evrivel.ue4"])
class TSLaunchTest {
    @Test
    fun aLaunchAsksTheBackendAndStartsTheGameInTheEngine() {
        val (app, received) = startGameHost("""[{"id": "3003", "code": "3003", "name": "Harbor",
            "packageName": "com.game.harbor", "expand": "{\"version\": \"1.0\", \"gameId\": \"3003\"}"}]""")
        val account = GlobalContext.get().get<AccountStore>()

        val params = LaunchParams(GameDetailInfo("3003", "Harbor", resource = ResourceInfo(null, 0, 0L, "", "com.game.harbor", 0, 0, null)), ResIdBean().setSourceType(7201))
        TSLaunch().launchGame(RuntimeEnvironment.getApplication(), params)
        awaitUntil { "ue.action.event.mw.entergamesucceeded" in received && shadowOf(app).peekNextStartedActivity() != null }
        assertNull(params.prepareError)
        assertNull(params.launchError)
        // The launch details and the MGS account came from the backend.
        assertEquals("3003", params.mwParams?.gameExpand?.gameCode)
        assertEquals(account.uuid, params.mwParams?.mgsInfo?.openId)
        // The engine's launch data hands the account on to the game, whose MGS init reads it there.
        val profile = GameInfoParser.parseGameBundle(GameStorageRegistry.launchJson.get(ProcessUtils.getCurrentProcess()).orEmpty()).mgsInfo
        assertEquals(account.uuid, profile?.openId)
        assertTrue(profile!!.isComplete())
        assertTrue("$received", "ue.action.event.mw.entergamesucceeded" in received)
        // The game's screen comes up in front.
        assertEquals(GameActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    /**
     * From the app's start: a game's page (as a home row opens it), Play: the direct launch brings up the game's screen,
     * whose coming to front and leaving begin and end the game's play record on the backend; no record has an empty id.
     * The launch has ended by then, so the page is back to Play, and Play starts the game again.
     */
    @Test
    @Config(application = GparkApplication::class)
    fun playOnAGamesPageBringsUpTheGameAndRecordsItsPlay() {
        val id = "direct" + System.nanoTime()
        Backend.put("""{"collection": "games", "items": [{"id": "$id", "code": "$id", "name": "Quay", "type": 4, "packageName": "pkg.$id",
            "expand": "{\"version\": \"1.0\", \"gameId\": \"$id\"}"}]}""")
        awaitStartTasks()
        connectEngineService()
        val account = GlobalContext.get().get<AccountStore>()
        runBlocking { account.register("direct" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        val screen = StartApp.launchScreen()
        val main = screen.get() as FragmentActivity
        val page = openGamesPage(main, id, "Quay")
        touch(page.binding.downloadButton)

        val app = RuntimeEnvironment.getApplication()
        awaitUntil { shadowOf(app).peekNextStartedActivity()?.component?.className == GameActivity::class.java.name }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(GameActivity::class.java.name, intent?.component?.className)
        // The game's screen comes to front and, a moment later, is left (the app's process stays in front): its pause
        // stops the record with the time played.
        awaitUntil { gameLifecycles().any { it is GameTimeLifecycle } }
        val game = Robolectric.buildActivity(GameActivity::class.java, intent).setup()
        val key = "${account.uuid}|$id"
        awaitUntil { plays().optJSONObject(key)?.optBoolean("playing") == true }
        Thread.sleep(1100)
        game.pause()
        awaitUntil { plays().optJSONObject(key)?.optBoolean("playing") == false }
        val play = plays().getJSONObject(key)
        assertEquals(1, play.getInt("count"))
        assertTrue("$play", play.getLong("duration") >= 1000 && play.has("begin"))
        val all = plays()
        assertFalse("$all", all.keys().asSequence().any { all.getJSONObject(it).getString("gameId").isEmpty() })

        // Back on the game's page a moment later (the game's screen had covered it): Play again, and no launching dialog over it;
        // Play brings up the game's screen again. (The game's play records come from any screen in this one process, so the app's
        // screen is taken through its cover only now.)
        screen.pause().stop()
        screen.restart().resume()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val playText = main.getString(R.string.play)
        awaitUntil { page.binding.downloadButton.currentText.toString() == playText && page.childFragmentManager.findFragmentByTag("pgc_launching") == null }
        assertEquals(playText, page.binding.downloadButton.currentText.toString())
        assertNull(page.childFragmentManager.findFragmentByTag("pgc_launching"))
        touch(page.binding.downloadButton)
        awaitUntil { shadowOf(app).peekNextStartedActivity()?.component?.className == GameActivity::class.java.name }
        assertEquals(GameActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        screen.pause().stop()
        screen.restart().resume()
        awaitUntil { page.binding.downloadButton.currentText.toString() == playText && page.childFragmentManager.findFragmentByTag("pgc_launching") == null }
        assertEquals(playText, page.binding.downloadButton.currentText.toString())
    }

    /** A game's page reports its showing; its Play reports the click, then the launch's prepare stage with its result. */
    @Test
    @Config(application = GparkApplication::class)
    fun playOnAGamesPageReportsThePageTheClickAndThePrepare() {
        val id = "told" + System.nanoTime()
        Backend.put("""{"collection": "games", "items": [{"id": "$id", "code": "$id", "name": "Pier", "type": 4, "packageName": "pkg.$id",
            "expand": "{\"version\": \"1.0\", \"gameId\": \"$id\"}"}]}""")
        awaitStartTasks()
        connectEngineService()
        runBlocking { GlobalContext.get().get<AccountStore>().register(id, "secret1", LoginType.CreateAccount).last() }
        val main = StartApp.launch() as FragmentActivity
        val page = openGamesPage(main, id, "Pier")
        touch(page.binding.downloadButton)
        for (kind in listOf("c_app_detail", "c_click_download", "c_event_mw_env_prepare")) {
            val sent = sentEvents(kind) { e -> e.any { it.optString("gameid") == id } }
            assertTrue("$kind: $sent", sent.any { it.optString("gameid") == id && (kind != "c_event_mw_env_prepare" || it.has("result")) })
        }
    }

    private fun plays() = JSONObject(URL("${Backend.baseUrl}__stub/get?collection=plays").readText()).getJSONObject("data")

    /** Opens game [id]'s page from [main] and waits for its [name] and for the engine the start loads. */
    private fun openGamesPage(main: FragmentActivity, id: String, name: String): PgcGameDetailFragment {
        // The page takes the detail only while the device reports a network.
        val cm = main.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        val host = main.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        GameNavActions.toGameDetail(host.childFragmentManager.primaryNavigationFragment!!, id, ResIdBean(), "pkg.$id", gameType = "ts")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val page = host.childFragmentManager.primaryNavigationFragment as PgcGameDetailFragment
        awaitUntil { page.binding.fifthMetaTextView.text.toString() == name }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // The start loads the engine the app carries (its assets; the version server offers none).
        awaitUntil { MetaVerseCore.get().available() }
        return page
    }
}
