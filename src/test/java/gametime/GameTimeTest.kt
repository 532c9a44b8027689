package gametime

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.cache.local.AppDataStore
import app.startup2.GameLauncher
import com.evrivel.ue4.GameActivity
import com.talrotix.gpark.function.deeplink.BundleConverter
import com.talrotix.gpark.testing.gameLifecycles
import com.talrotix.gpark.ui.main.MainActivity
import com.talrotix.gpark.ui.main.MainFragment
import app.comment.PositiveCommentDialog
import org.junit.Assert.assertNotEquals
import org.robolectric.RuntimeEnvironment
import pandora.PandoraSettings
import com.talrotix.gpark.testing.connectEngineService
import app.navigation.UgcRouter
import app.startup2.MetaVerseBridge
import com.meta.lib.mwbiz.bean.MWStartGameParams
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.testing.Backend
import com.talrotix.gpark.testing.awaitStartTasks
import com.talrotix.gpark.testing.awaitUntil
import com.talrotix.gpark.testing.drawWindow
import com.talrotix.gpark.testing.sentEvents
import com.talrotix.gpark.ui.editor.tab.FullScreenEditorActivity
import editor.args.FullScreenEditorActivityArgs
import com.talrotix.gpark.data.model.LoginType
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import mgs.interactor.AccountStore
import java.net.URL
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A game's play time (GameTimeLifecycle, one of the game's lifecycles the start's engine proxy
 * registers): the avatar game the host runs, in front in the avatar editor, has its time counted
 * every 5 s, and the backend holds its play record, begun as the editor came to front.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.evrivel.ue4"])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GameTimeTest {
    @Test
    fun theAvatarGameInFrontHasItsPlayTimeCountedAndItsPlayBegunOnTheBackend() {
        val gameId = "role" + System.nanoTime()
        awaitStartTasks()
        connectEngineService()
        runBlocking { GlobalContext.get().get<AccountStore>().register("user" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        // The avatar game starts in the engine, as the role-game loader starts it.
        MetaVerseBridge.startGame(gameId, MWStartGameParams())
        awaitUntil { MetaVerseBridge.getCurrentGameId() == gameId }
        assertEquals(gameId, MetaVerseBridge.getCurrentGameId())
        val main = StartApp.launch()
        UgcRouter.openFullScreenEditor(main, FullScreenEditorActivityArgs(101))
        val intent = generateSequence { shadowOf(main).nextStartedActivity }
            .first { it.component?.className == FullScreenEditorActivity::class.java.name }
        Robolectric.buildActivity(FullScreenEditorActivity::class.java, intent).setup()

        // Two polls in front: 10 s counted for the game this round.
        val quit = GlobalContext.get().get<AppDataStore>().getQuitStoreHolder()
        awaitUntil { quit.getRoundPlayTime(gameId) >= 10_000 }
        assertEquals(10_000L, quit.getRoundPlayTime(gameId))
        // The backend holds the game's play record, reported (off the main thread) as the editor came and stayed in front.
        fun begun() = JSONObject(URL("${Backend.baseUrl}__stub/get?collection=plays").readText()).getJSONObject("data")
            .let { plays -> plays.keys().asSequence().any { plays.getJSONObject(it).getString("gameId") == gameId } }
        awaitUntil { begun() }
        assertTrue(begun())
    }

    /**
     * A game's screen that goes to the back and comes to front again (GameReportLifecycle): its play status is reported
     * started as it comes up, ended as it goes, and started again as it comes back.
     */
    @Test
    fun aGamesScreenBackInFrontIsReportedStartedAgain() {
        val gameId = "back" + System.nanoTime()
        awaitStartTasks()
        connectEngineService()
        MetaVerseBridge.startGame(gameId, MWStartGameParams())
        awaitUntil { MetaVerseBridge.getCurrentGameId() == gameId && gameLifecycles().any { it is GameReportLifecycle } }
        Robolectric.buildActivity(GameActivity::class.java, Intent(RuntimeEnvironment.getApplication(), GameActivity::class.java)
            .putExtra(GameLauncher.EXTRA_GAME_ID, gameId)).setup().pause().resume()
        val statuses = { e: List<JSONObject> -> e.filter { it.optString("gameid") == gameId }.map { it.optString("status") }.sorted() }
        val sent = sentEvents("c_event_play_game_status") { statuses(it).size >= 4 }
        assertEquals(listOf("end", "start", "start", "start"), statuses(sent))
    }

    /**
     * An ordinary game's screen in front for two polls: the day's 10 s of it, as this lifecycle stores them, make the
     * game's `pop_up_game_review` link ask for the positive-comment prompt (TTai config 240816's game time 0: any play).
     */
    @Test
    fun anOrdinaryGamesPlayTodayAsksForThePositiveComment() {
        val gameId = "game" + System.nanoTime()
        Backend.put("""{"collection": "ttai", "values": {"240816": {"value": "{\"gameTime\": 0}"}}}""")
        awaitStartTasks()
        connectEngineService()
        runBlocking { GlobalContext.get().get<AccountStore>().register("user" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        // The prompt's toggle (control_rate_dialog) through the developer settings: on after games and the editor.
        PandoraSettings.setDeveloperEnabled(true)
        PandoraSettings.putSetting("control_rate_dialog", "1,2")
        MetaVerseBridge.startGame(gameId, MWStartGameParams())
        awaitUntil { MetaVerseBridge.getCurrentGameId() == gameId && gameLifecycles().any { it is GameTimeLifecycle } }
        Robolectric.buildActivity(GameActivity::class.java, Intent(RuntimeEnvironment.getApplication(), GameActivity::class.java)
            .putExtra(GameLauncher.EXTRA_GAME_ID, gameId)).setup()
        val quit = GlobalContext.get().get<AppDataStore>().getQuitStoreHolder()
        awaitUntil { quit.getRoundPlayTime(gameId) >= 10_000 }
        val before = AvatarGameTime.shownTimeFlow.value

        val data = Uri.encode(BundleConverter.encodeBundle(Bundle().apply { putString("from_game_id", gameId) }))
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .setData(Uri.parse("gpark://gpark.fun/?action=pop_up_game_review&data=$data"))).setup().get()
        awaitUntil { AvatarGameTime.shownTimeFlow.value != before }
        PandoraSettings.setDeveloperEnabled(false)
        assertNotEquals(before, AvatarGameTime.shownTimeFlow.value)
        // The main screen opens the prompt.
        val home = main.navHostFragment.childFragmentManager.primaryNavigationFragment as MainFragment
        awaitUntil { home.childFragmentManager.findFragmentByTag("PositiveCommentDialog") != null }
        val prompt = home.childFragmentManager.findFragmentByTag("PositiveCommentDialog")
        assertTrue(prompt is PositiveCommentDialog)
        println("page: " + drawWindow((prompt as PositiveCommentDialog).requireDialog(), "rating_prompt"))
    }
}
