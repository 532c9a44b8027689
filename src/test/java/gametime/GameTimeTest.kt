package gametime

import app.cache.local.AppDataStore
import app.launch2.EngineDownloadState
import app.launch2.TSLaunch
import app.mgs.initCpEventBusFor
import com.evrivel.ue4.GameActivity
import com.meta.verse.bridge.isolate.server.UEService
import com.talrotix.gpark.data.model.GameDetailInfo
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.data.model.ResourceInfo
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import com.talrotix.gpark.testing.Backend
import com.talrotix.gpark.testing.awaitStartTasks
import com.talrotix.gpark.testing.awaitUntil
import ipc.client.IPCClient
import java.net.URL
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import launch.LaunchParams
import mgs.interactor.AccountStore
import mgs.interactor.ProxyInteractor
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A game's play time (GameTimeLifecycle, registered with the game's lifecycles by the start's engine
 * proxy): a game launched through TSLaunch and in front has its time counted every 5 s, and the
 * backend holds its play record, begun as the game came to front.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.evrivel.ue4"])
class GameTimeTest {
    @Test
    fun aGameInFrontHasItsPlayTimeCountedAndItsPlayBegunOnTheBackend() {
        Backend.put("""{"collection": "games", "items": [{"id": "7702", "code": "7702", "name": "Kite",
            "packageName": "com.game.kite", "expand": "{\"version\": \"1.0\", \"gameId\": \"7702\"}"}]}""")
        val app = RuntimeEnvironment.getApplication()
        awaitStartTasks()
        initCpEventBusFor(app)
        if (!IPCClient.getInstance().isProviderAvailable("MWCore.Proxy.Service")) Robolectric.buildService(UEService::class.java).create()
        val proxy = GlobalContext.get().get<ProxyInteractor>()
        awaitUntil { proxy.connectedFlow.value }
        EngineDownloadState.setDownloading(true)
        runBlocking { GlobalContext.get().get<AccountStore>().loginAccount(LoginType.Unknown).last() }
        val game = GameDetailInfo("7702", "Kite", resource = ResourceInfo(null, 0, 0L, "", "com.game.kite", 0, 0, null))
        TSLaunch().launchGame(app, LaunchParams(game, ResIdBean().setSourceType(7201)))
        awaitUntil { shadowOf(app).peekNextStartedActivity() != null }
        Robolectric.buildActivity(GameActivity::class.java, shadowOf(app).nextStartedActivity).setup()

        // Two polls in front: 10 s counted for the game this round.
        val quit = GlobalContext.get().get<AppDataStore>().getQuitStoreHolder()
        awaitUntil { quit.getRoundPlayTime("7702") >= 10_000 }
        assertEquals(10_000L, quit.getRoundPlayTime("7702"))
        // The backend's play record of the game, begun when its screen came to front.
        val record = JSONObject(URL("${Backend.baseUrl}__stub/get?collection=plays").readText()).getJSONObject("data")
            .let { plays -> plays.keys().asSequence().map { plays.getJSONObject(it) }.single { it.getString("gameId") == "7702" } }
        assertEquals(true to 1, record.getBoolean("playing") to record.getInt("count"))
    }
}
