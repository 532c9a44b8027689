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
import org.junit.Test
import com.talrotix.gpark.data.model.LoginType
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import mgs.interactor.AccountStore
import org.koin.core.context.GlobalContext
import app.startup2.GameLauncher
import app.core2.ProcessUtils
import app.game.GameInfoParser
import app.storage4.GameStorageRegistry
import com.evrivel.ue4.GameActivity
import com.meta.verse.lib.MetaVerseCore
import com.talrotix.gpark.testing.connectEngineService
import org.robolectric.RuntimeEnvironment
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * ROOM-BROWSE: the all-rooms list shows the live rooms of the configured room games from the backend; tapping one opens its
 * detail, whose join starts the room's game. That launch ends, so the next room's join starts its game in turn.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.evrivel.ue4"])
class HomeAllRoomListTest {

    @Test
    fun theAllRoomsListShowsLiveRoomsWhoseJoinsStartTheirGamesInTurn() {
        Backend.put("""{"collection": "ttai", "values": {"187818": {"value": "[{\"gameId\": \"g-room\"}]"}}}""")
        Backend.put("""{"collection": "rooms", "items": [{"id": "r-1", "roomId": "r-1", "roomName": "Sky Party", "gameId": "g-room",
            "platformGameId": "g-room", "limitNumber": 8, "aliveTime": 1, "creatorUuid": "", "members": []},
            {"id": "r-2", "roomId": "r-2", "roomName": "Sky Den", "gameId": "g-room",
            "platformGameId": "g-room", "limitNumber": 8, "aliveTime": 1, "creatorUuid": "", "members": []}]}""")
        Backend.put("""{"collection": "games", "items": [{"id": "g-room", "code": "g-room", "name": "Sky", "type": 4,
            "packageName": "pkg.room", "expand": "{\"version\": \"1.0\", \"gameId\": \"g-room\"}"}]}""")
        awaitStartTasks()
        connectEngineService()
        runBlocking { GlobalContext.get().get<AccountStore>().register("room" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        val activity = StartApp.launch() as FragmentActivity
        val screen = HomeAllRoomListFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        repeat(100) { if (screen.adapter.data.isEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        assertEquals(listOf("Sky Party", "Sky Den"), screen.adapter.data.map { it.roomName })
        // The start loads the engine the app carries (its assets; the version server offers none).
        awaitUntil { MetaVerseCore.get().available() }
        val app = RuntimeEnvironment.getApplication()
        val start = { GameStorageRegistry.launchJson.get(ProcessUtils.getCurrentProcess()).orEmpty() }
        listOf("Sky Party" to "r-1", "Sky Den" to "r-2").forEach { (name, roomId) ->
            // A tap on the room's row opens the room's detail sheet, which shows the room the backend holds.
            var row: View? = null
            awaitUntil { row = find(screen.requireView(), name); row != null }
            while (!row!!.hasOnClickListeners()) row = row!!.parent as View
            row!!.performClick()
            awaitUntil { (screen.childFragmentManager.findFragmentByTag("room") as? RoomDetailDialog)?.view != null }
            val detail = screen.childFragmentManager.findFragmentByTag("room") as RoomDetailDialog
            assertEquals(name, detail.binding.textView1.text.toString())
            // Its join (which needs the game's package from its detail) starts the room's game.
            detail.binding.textView2.performClick()
            awaitUntil { shadowOf(app).peekNextStartedActivity()?.component?.className == GameActivity::class.java.name }
            assertEquals(name, "g-room", shadowOf(app).nextStartedActivity.getStringExtra(GameLauncher.EXTRA_GAME_ID))
            // The game is given the tapped room to join: its start data's mgs part, as the engine reads it.
            awaitUntil { GameInfoParser.parseGameBundle(start()).mgs?.roomIdFromCp == roomId }
            assertEquals(start(), roomId, GameInfoParser.parseGameBundle(start()).mgs?.roomIdFromCp)
            awaitUntil { screen.childFragmentManager.findFragmentByTag("room") == null }
        }
    }
}
