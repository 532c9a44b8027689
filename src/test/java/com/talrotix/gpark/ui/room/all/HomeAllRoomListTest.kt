package com.talrotix.gpark.ui.room.all

import android.os.Looper
import android.view.View
import app.room.RoomDetailDialog
import androidx.fragment.app.FragmentActivity
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.testing.Backend
import com.talrotix.gpark.testing.awaitStartTasks
import com.talrotix.gpark.testing.awaitUntil
import com.talrotix.gpark.testing.find
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.robolectric.shadows.ShadowToast
import org.junit.Test
import com.talrotix.gpark.data.model.LoginType
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import mgs.interactor.AccountStore
import org.koin.core.context.GlobalContext
import app.startup2.GameLauncher
import app.core2.ProcessUtils
import app.game.GameInfoParser
import app.mgs.launch.MgsGameRoomLauncher
import app.storage4.GameStorageRegistry
import com.evrivel.ue4.GameActivity
import com.meta.verse.lib.MetaVerseCore
import com.talrotix.gpark.testing.connectEngineService
import org.robolectric.RuntimeEnvironment
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.talrotix.gpark.testing.drawView
import com.talrotix.gpark.testing.drawWindow

/**
 * ROOM-BROWSE: the all-rooms list shows the live rooms of the configured room games from the backend; tapping one opens its
 * detail, whose join starts the room's game (a full room's, refused by the backend, none). That launch ends, so the next
 * room's join starts its game in turn.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.evrivel.ue4"])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeAllRoomListTest {

    @Test
    fun theAllRoomsListShowsLiveRoomsWhoseJoinsStartTheirGamesInTurn() {
        Backend.put("""{"collection": "ttai", "values": {"187818": {"value": "[{\"gameId\": \"g-room\"}]"}}}""")
        Backend.put("""{"collection": "rooms", "items": [{"id": "r-1", "roomId": "r-1", "roomName": "Sky Party", "gameId": "g-room",
            "platformGameId": "g-room", "limitNumber": 8, "aliveTime": 1, "creatorUuid": "", "members": []},
            {"id": "r-2", "roomId": "r-2", "roomName": "Sky Den", "gameId": "g-room",
            "platformGameId": "g-room", "limitNumber": 8, "aliveTime": 1, "creatorUuid": "", "members": []}, {"id": "r-3", "roomId": "r-3",
            "roomName": "Full House", "gameId": "g-room", "platformGameId": "g-room", "limitNumber": 2, "aliveTime": 2, "creatorUuid": "",
            "members": ["p1", "p2"]}]}""")
        // Room r-3's game room has no place left: its two places are taken.
        Backend.put("""{"collection": "mgsrooms", "values": {"g-room|r-3": {"gameId": "g-room", "roomIdFromCp": "r-3", "roomId": "m-3",
            "limit": 2, "roomShowNum": "100003", "members": ["p1", "p2"], "invited": []}}}""")
        Backend.put("""{"collection": "games", "items": [{"id": "g-room", "code": "g-room", "name": "Sky", "type": 4,
            "packageName": "pkg.room", "expand": "{\"version\": \"1.0\", \"gameId\": \"g-room\"}"}]}""")
        awaitStartTasks()
        connectEngineService()
        runBlocking { GlobalContext.get().get<AccountStore>().register("room" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        val activity = StartApp.launch() as FragmentActivity
        val screen = HomeAllRoomListFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        repeat(100) { if (screen.adapter.data.isEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        assertEquals(listOf("Full House", "Sky Party", "Sky Den"), screen.adapter.data.map { it.roomName })
        // The start loads the engine the app carries (its assets; the version server offers none).
        awaitUntil { MetaVerseCore.get().available() }
        // A tap on a room's row opens the room's detail sheet, which shows the room the backend holds.
        val open = { name: String ->
            var row: View? = null
            awaitUntil { row = find(screen.requireView(), name); row != null }
            println(drawWindow(activity, "room-all-list"))
            while (!row!!.hasOnClickListeners()) row = row!!.parent as View
            row!!.performClick()
            awaitUntil { (screen.childFragmentManager.findFragmentByTag("room") as? RoomDetailDialog)?.view?.let { find(it, name) } != null }
            screen.childFragmentManager.findFragmentByTag("room") as RoomDetailDialog
        }
        val app = RuntimeEnvironment.getApplication()
        // A join holds the launcher's lock until its launch ends (or is refused), which the launcher's callbacks hear of;
        // a join tapped before that is turned away, so each join waits for the last one's end.
        val launchEnded = java.util.concurrent.atomic.AtomicBoolean()
        MgsGameRoomLauncher.registerCallback("pkg.room") { launchEnded.set(true) }
        // The full room's join: the backend's room check refuses it, its message shows, and no game starts.
        open("Full House").binding.textView2.performClick()
        awaitUntil { ShadowToast.getTextOfLatestToast() == "room full" }
        assertEquals("room full", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).peekNextStartedActivity())
        awaitUntil { screen.childFragmentManager.findFragmentByTag("room") == null && launchEnded.get() }
        val start = { GameStorageRegistry.launchJson.get(ProcessUtils.getCurrentProcess()).orEmpty() }
        listOf("Sky Party" to "r-1", "Sky Den" to "r-2").forEach { (name, roomId) ->
            val detail = open(name)
            assertEquals(name, detail.binding.textView1.text.toString())
            println(drawView(detail.dialog!!.window!!.decorView, "room-detail"))
            // Its join (which needs the game's package from its detail) starts the room's game.
            launchEnded.set(false)
            detail.binding.textView2.performClick()
            awaitUntil { shadowOf(app).peekNextStartedActivity()?.component?.className == GameActivity::class.java.name }
            assertEquals(name, "g-room", shadowOf(app).nextStartedActivity.getStringExtra(GameLauncher.EXTRA_GAME_ID))
            // The game is given the tapped room to join: its start data's mgs part, as the engine reads it.
            awaitUntil { GameInfoParser.parseGameBundle(start()).mgs?.roomIdFromCp == roomId }
            assertEquals(start(), roomId, GameInfoParser.parseGameBundle(start()).mgs?.roomIdFromCp)
            awaitUntil { screen.childFragmentManager.findFragmentByTag("room") == null && launchEnded.get() }
        }
        MgsGameRoomLauncher.unregisterCallback("pkg.room")
    }
}
