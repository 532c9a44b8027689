package qrcode.handler

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.im.IdentityHelper
import app.launch2.EngineDownloadState
import app.mgs.bridge.MgsHostBridge
import app.mgs.initCpEventBusFor
import app.mgs.impl.MgsServiceImpl
import app.startup2.MetaVerseBridge
import com.evrivel.ue4.GameActivity
import com.meta.biz.mgs.data.model.MgsGameShareInfo
import com.meta.biz.mgs.data.model.MgsGameShareResult
import com.meta.verse.bridge.isolate.server.UEService
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.testing.Backend
import com.talrotix.gpark.testing.startEngineHost
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import mgs.interactor.AccountStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import mgs.interactor.HostConfig

/** Accepting a shared room (scanned code): the launcher looks the game up on the backend and the engine starts it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, instrumentedPackages = ["com.evrivel.ue4"])
class SharedRoomEnterTest {
    @Test
    fun acceptingASharedRoomEntersItsGame() {
        val c = URL(Backend.baseUrl + "__stub/put").openConnection() as HttpURLConnection
        c.requestMethod = "POST"; c.doOutput = true; c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write("""{"collection": "games", "items": [{"id": "3105", "code": "3105", "name": "Quay",
            "packageName": "com.game.quay", "expand": "{\"version\": \"1.0\", \"gameId\": \"3105\"}"}]}""".toByteArray()) }
        c.inputStream.use { it.readBytes() }
        val app = startEngineHost()
        initCpEventBusFor(app)
        IdentityHelper.init(app)
        MgsServiceImpl.init(app, HostConfig("online", false, null, true, false, false, false, false), GlobalContext.get().get<MgsHostBridge>())
        val received = CopyOnWriteArrayList<String>()
        MetaVerseBridge.addReceiveListener { received += it.action }
        if (!MetaVerseBridge.isConnected()) {
            Robolectric.buildService(UEService::class.java).create()
            shadowOf(Looper.getMainLooper()).idle()
        }
        EngineDownloadState.setDownloading(true)
        runBlocking { GlobalContext.get().get<AccountStore>().loginAccount(LoginType.Unknown).last() }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment().also { host.supportFragmentManager.beginTransaction().add(it, "f").commitNow() }

        val share = MgsGameShareInfo("sharer", null, "3105", "Quay", "com.game.quay", null, "1", "Sharer", null)
        MgsHandler.joinSharedRoom(fragment, MgsGameShareResult(null, false, share, null, null, "s1", null, null))

        val deadline = System.currentTimeMillis() + 20_000
        while (("ue.action.event.mw.entergamesucceeded" !in received || shadowOf(app).peekNextStartedActivity() == null) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(10)
        }
        assertEquals(true, "ue.action.event.mw.entergamesucceeded" in received)
        assertEquals(GameActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }
}
