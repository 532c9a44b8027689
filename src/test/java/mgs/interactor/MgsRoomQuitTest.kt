package mgs.interactor

import com.talrotix.gpark.testing.awaitUntil
import android.os.Looper
import app.audio.MgsRoomManager
import app.mw.MWGameExitCaller
import com.meta.biz.mgs.data.model.MGSMessage
import com.meta.biz.mgs.data.model.Member
import com.talrotix.gpark.testing.startGameHost
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import mgs.callback.MgsEventAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The in-game room: started for the host game (as the engine's render start does), it finds the game on the
 * backend and opens its MGS room; when the player leaves from the floating ball, the game's quit reaches the
 * room's listeners.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, instrumentedPackages = ["com.evrivel.ue4"])
class MgsRoomQuitTest {
    @Test
    fun theRoomOpensForTheGameAndHearsItsQuit() {
        val (app, received) = startGameHost("""[{"id": "3207", "code": "3207", "name": "Pier",
            "packageName": "com.game.pier", "expand": "{\"version\": \"1.0\", \"gameId\": \"3207\"}"}]""")
        val room = GlobalContext.get().get<MgsInteractor2>()
        val events = CopyOnWriteArrayList<String>()
        room.addListener(object : MgsEventAdapter() {
            override fun onConnected() {}
            override fun onReconnecting() { events += "quit" }
            override fun onMemberUpdated(member: Member) {}
            override fun onSystemMessage(message: MGSMessage) {}
            override fun onInviteReceived(roomId: String, isAccepted: Boolean, type: String) {}
        })

        room.initMgs(app, "com.game.pier", true)
        awaitUntil { MgsRoomManager.rooms.containsKey("3207") && room.getGameDetail() != null }
        assertEquals("Pier", room.getGameDetail()?.name)
        assertTrue(MgsRoomManager.rooms.containsKey("3207"))

        // The player taps exit on the floating ball: the game is told, quits, and the room hears it.
        MWGameExitCaller().onFloatExitClick().invoke()
        awaitUntil { "quit" in events }
        // The room's other listeners hear the quit right after this one; their main-thread work runs here, not in the next test.
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("$received", "ue.action.quit" in received)
    }
}
