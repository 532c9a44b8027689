package qrcode.handler

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.mgs.launch.MgsGameRoomLauncher
import com.evrivel.ue4.GameActivity
import com.meta.biz.mgs.data.model.MgsGameShareInfo
import com.meta.biz.mgs.data.model.MgsGameShareResult
import java.time.Duration
import kotlinx.coroutines.runBlocking
import com.talrotix.gpark.testing.startGameHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config


/** Accepting a shared room (scanned code): the launcher looks the game up on the backend and the engine starts it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, instrumentedPackages = ["com.evrivel.ue4"])
class SharedRoomEnterTest {
    @Test
    fun acceptingASharedRoomEntersItsGame() {
        val (app, received) = startGameHost("""[{"id": "3105", "code": "3105", "name": "Quay",
            "packageName": "com.game.quay", "expand": "{\"version\": \"1.0\", \"gameId\": \"3105\"}"}]""")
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

    /** A room entered while another room's launch still runs is refused, and that launch keeps the lock until it ends. */
    @Test
    fun aRoomEnteredDuringAnotherLaunchLeavesThatLaunchLocked() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment().also { host.supportFragmentManager.beginTransaction().add(it, "f").commitNow() }
        MgsGameRoomLauncher.lockLaunch() // the first room's launch is under way
        runBlocking { MgsGameRoomLauncher.suspendEnterMgsGame(fragment, "com.game.quay", "3105", null, "source_scan", 0, null, false, null, null) }
        assertEquals(false, MgsGameRoomLauncher.canLaunchGame(host, "com.game.quay", "3105"))
    }
}
