package app.launch2

import android.os.Looper
import app.im.IdentityHelper
import app.mgs.bridge.MgsHostBridge
import app.mgs.initCpEventBusFor
import app.mgs.impl.MgsServiceImpl
import u10d.HostConfig
import app.startup2.MetaVerseBridge
import com.evrivel.ue4.GameActivity
import com.meta.verse.bridge.isolate.server.UEService
import com.talrotix.gpark.data.model.GameDetailInfo
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.data.model.ResourceInfo
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import com.talrotix.gpark.testing.Backend
import com.talrotix.gpark.testing.startEngineHost
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import launch.LaunchParams
import mgs.interactor.AccountStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A game launched through TSLaunch: the launch asks the backend for the game's launch details and
 * the player's MGS account, runs its steps, and the engine starts the game in its screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, instrumentedPackages = ["com.evrivel.ue4"])
class TSLaunchTest {
    @Test
    fun aLaunchAsksTheBackendAndStartsTheGameInTheEngine() {
        val c = URL(Backend.baseUrl + "__stub/put").openConnection() as HttpURLConnection
        c.requestMethod = "POST"; c.doOutput = true; c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write("""{"collection": "games", "items": [{"id": "3003", "code": "3003", "name": "Harbor",
            "packageName": "com.game.harbor", "expand": "{\"version\": \"1.0\", \"gameId\": \"3003\"}"}]}""".toByteArray()) }
        c.inputStream.use { it.readBytes() }

        val app = startEngineHost()
        // As the start does: the IM and the MGS SDK (the launch's room step reads its store).
        initCpEventBusFor(app)
        IdentityHelper.init(app)
        MgsServiceImpl.init(app, HostConfig("online", false, null, true, false, false, false, false), GlobalContext.get().get<MgsHostBridge>())
        val received = CopyOnWriteArrayList<String>()
        MetaVerseBridge.addReceiveListener { received += it.action }
        if (!MetaVerseBridge.isConnected()) {
            Robolectric.buildService(UEService::class.java).create()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The engine stand-in loads no engine: the host announces it ready, as MetaVerseHost does.
        EngineDownloadState.setDownloading(true)
        val account = GlobalContext.get().get<AccountStore>()
        runBlocking { account.loginAccount(LoginType.Unknown).last() }

        val params = LaunchParams(GameDetailInfo("3003", "Harbor", resource = ResourceInfo(null, 0, 0L, "", "com.game.harbor", 0, 0, null)), ResIdBean().setSourceType(7201))
        TSLaunch().launchGame(RuntimeEnvironment.getApplication(), params)
        awaitUntil { "ue.action.event.mw.entergamesucceeded" in received && shadowOf(app).peekNextStartedActivity() != null }
        assertNull(params.prepareError)
        assertNull(params.launchError)
        // The launch details and the MGS account came from the backend.
        assertEquals("3003", params.mwParams?.gameExpand?.gameCode)
        assertEquals(account.uuid, params.mwParams?.mgsInfo?.openId)
        assertTrue("$received", "ue.action.event.mw.entergamesucceeded" in received)
        // The game's screen comes up in front.
        assertEquals(GameActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    private fun awaitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }
}
