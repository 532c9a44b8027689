package app.startup2

import android.os.Looper
import app.context.ContextHolder
import app.core2.LaunchMode
import app.core2.ProcessUtils
import app.storage4.GameStorageRegistry
import analytics2.EventReporter
import bridge.ue.GameLaunchProcessor
import bridge.ue.MgsCallProcessor
import com.meta.verse.bridge.data.ReceiveUEMessage
import com.meta.lib.mwbiz.bean.MWStartGameParams
import com.meta.lib.mwbiz.bean.bridge.SendMsg
import com.meta.verse.bridge.isolate.server.UEService
import com.talrotix.gpark.function.mw.launch.bean.TSLaunchResult
import app.cache.local.AppDataStore
import app.launch3.NormalLaunchStep
import com.talrotix.gpark.data.model.GameDetailInfo
import com.talrotix.gpark.data.model.ResourceInfo
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import kotlinx.coroutines.runBlocking
import launch.LaunchParams
import org.koin.core.context.GlobalContext
import com.talrotix.gpark.testing.startEngineHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A game runs in the engine: the host's bridge starts the engine service over IPC, the launcher
 * starts a game, the engine's messages come back, and leaving the game ends it.
 */
@RunWith(RobolectricTestRunner::class)
// A plain Application: the job runs the app's own engine path without the start's Application.
@Config(application = android.app.Application::class, instrumentedPackages = ["com.evrivel.ue4"])
class GameEngineTest {
    private val received = CopyOnWriteArrayList<String>()

    private fun awaitMessage(action: String) {
        val deadline = System.currentTimeMillis() + 10_000
        while (action !in received && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("no $action in $received", action in received)
    }

    private fun startEngine() {
        val app = startEngineHost()
        MetaVerseBridge.addReceiveListener { received += it.action }

        // The bridge asked for the engine service; the system brings it up in the game process
        // (once a JVM: the proxy's binding is static).
        if (!MetaVerseBridge.isConnected()) {
            assertEquals(UEService::class.java.name, shadowOf(app).nextStartedService.component?.className)
            Robolectric.buildService(UEService::class.java).create()
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(MetaVerseBridge.isConnected())
    }

    @Test
    fun launchesAGameAndComesBack() {
        startEngine()

        val params = MWStartGameParams().apply { gameInfo.packageName = "com.game.castle"; gameInfo.displayName = "Castle" }
        val result = TSLaunchResult.fromJson(GameLauncher.launchGame("1001", LaunchMode.HOST, params))
        assertTrue(result.reason, result.isSuccess)
        awaitMessage("ue.action.launch.game")
        awaitMessage("ue.action.event.mw.entergamesucceeded")

        val exit = MetaVerseBridge.sendMessage(SendMsg().apply { action = "bridge.action.game.exit" })
        assertEquals(0, exit.status)
        awaitMessage("ue.action.quit")
    }

    @Test
    fun theGameHearsTheScreensOrientation() {
        startEngine()
        // The game's registry binds the orientation lifecycle: an activity coming up tells the game
        // its orientation (bridge.action.orientation.changed), which the game acknowledges.
        Robolectric.buildActivity(androidx.activity.ComponentActivity::class.java).setup()
        awaitMessage("ue.action.orientation.changed.result")
    }

    @Test
    fun aLaunchStepStartsTheGameWhoseScreenEndsTheLaunch() {
        startEngine()
        // The game process's start (its metaVerseCore task) brings up the engine core (its game records).
        app.mw.MetaVerseHost.init(RuntimeEnvironment.getApplication())
        // The launch's last step: its analytic interceptor records the launch's start, the engine
        // starts the game; the game's screen in front (LaunchResultLifecycle) reports the end.
        val params = LaunchParams(GameDetailInfo("1001", "Castle", resource = ResourceInfo(null, 0, 0L, "", "com.game.castle", 0, 0, null)), ResIdBean())
        params.launchMode = LaunchMode.HOST
        runBlocking { NormalLaunchStep().launch2(RuntimeEnvironment.getApplication(), params) }
        awaitMessage("ue.action.event.mw.entergamesucceeded")
        val records = GlobalContext.get().get<AppDataStore>().analyticsHelper
        assertTrue(records.getLaunchRecordTime("com.game.castle") > 0)
        Robolectric.buildActivity(androidx.activity.ComponentActivity::class.java).setup()
        assertEquals(0L, records.getLaunchRecordTime("com.game.castle"))
    }

    @Test
    fun aNewGamesLaunchMessageKeepsTheGamesName() {
        startEngine()
        GameStorageRegistry.initialize()
        // The game tells the host the game it launched (ue.action.launch.game, type new_game).
        val json = """{"action": "ue.action.launch.game", "data": {"type": "new_game", "gameId": "1001", "gameName": "Castle",
            "packageName": "com.game.castle", "gameVersion": "1.2", "scene_id": "s1001"}}"""
        GameLaunchProcessor().process(ReceiveUEMessage.fromJson(json), json)
        val mode = ProcessUtils.getCurrentProcess()
        assertEquals("com.game.castle", GameStorageRegistry.gamePkg.get(mode))
        assertEquals("Castle", GameStorageRegistry.gameName.get(mode))
    }

    @Test
    fun aGamesLogReportReachesTheHostsAnalytics() {
        startEngine()
        GameStorageRegistry.initialize()
        val events = CopyOnWriteArrayList<Pair<String, Map<String, Any>>>()
        EventReporter.setAnalyticsInvoker { name, _, params -> events += name to params }
        // The game reports a log event through MGS (ReportLogInfo): it reaches the host's analytics with its data.
        val json = """{"action": "ReportLogInfo", "data": {"apitype": "", "mgsdata": "{\"event\": \"level_done\", \"desc\": \"Level done\", \"data\": \"{\\\"level\\\": 3}\"}"}}"""
        MgsCallProcessor(ContextHolder.of(RuntimeEnvironment.getApplication(), null)).process(ReceiveUEMessage.fromJson(json), json)
        assertEquals(listOf("level_done"), events.map { it.first })
        assertEquals(3, (events[0].second["level"] as Number).toInt())
    }
}
