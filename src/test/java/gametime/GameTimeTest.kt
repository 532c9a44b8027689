package gametime

import app.cache.local.AppDataStore
import com.talrotix.gpark.testing.connectEngineService
import app.navigation.UgcRouter
import app.startup2.MetaVerseBridge
import com.meta.lib.mwbiz.bean.MWStartGameParams
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.testing.Backend
import com.talrotix.gpark.testing.awaitStartTasks
import com.talrotix.gpark.testing.awaitUntil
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

/**
 * A game's play time (GameTimeLifecycle, one of the game's lifecycles the start's engine proxy
 * registers): the avatar game the host runs, in front in the avatar editor, has its time counted
 * every 5 s, and the backend holds its play record, begun as the editor came to front.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.evrivel.ue4"])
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
        // The backend holds the game's play record, reported as the editor came and stayed in front.
        val plays = JSONObject(URL("${Backend.baseUrl}__stub/get?collection=plays").readText()).getJSONObject("data")
        assertTrue(plays.keys().asSequence().any { plays.getJSONObject(it).getString("gameId") == gameId })
    }
}
