package party

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.api.GparkApi
import app.dialog.MoreDialog
import com.talrotix.gpark.data.model.GameDetailInfo
import com.talrotix.gpark.data.model.MyPlayedGame
import com.talrotix.gpark.data.model.ResourceInfo
import com.talrotix.gpark.R
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.testing.Backend
import com.talrotix.gpark.testing.awaitStartTasks
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import com.talrotix.gpark.testing.drawWindow
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** HOME: the app's start shows the home tab, listing the games of the backend's game cards. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PartyHomeTest {

    private fun fragments(f: List<Fragment>): List<Fragment> = f + f.flatMap { fragments(it.childFragmentManager.fragments) }

    @Test
    fun startShowsTheHomeTabWithTheCardsGames() {
        Backend.put("""{"collection": "games", "items": [{"id": "party-g1", "name": "Moon Party", "description": "Dance on the moon"},
            {"id": "party-g2", "name": "Cake Race", "description": "Run for cake"}, {"id": "party-g3", "name": "Left Out"}]}""")
        // Only cards of type 3 list their games on the home tab.
        Backend.put("""{"collection": "cards", "items": [{"id": "party-c1", "cardId": 9301, "cardType": 3, "gameIds": ["party-g1", "party-g2"]},
            {"id": "party-c2", "cardId": 9302, "cardType": 1, "gameIds": ["party-g3"]}]}""")
        awaitStartTasks()
        val activity = StartApp.launch() as FragmentActivity
        var rows: List<String> = emptyList()
        var home: PartyFragment? = null
        var list: RecyclerView? = null
        for (i in 0 until 60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); Thread.sleep(50)
            home = fragments(activity.supportFragmentManager.fragments).filterIsInstance<PartyFragment>().firstOrNull { it.isVisible }
            list = home?.view?.findViewById(R.id.partyList) ?: continue
            // The rows the list lays out.
            rows = (0 until list.childCount).map { list.getChildAt(it) }.map { row ->
                row.findViewById<TextView>(R.id.subtitle_text)?.text.toString() + "/" + row.findViewById<TextView>(R.id.title_text)?.text
            }
            if (rows.any { it.startsWith("Moon Party") }) break
        }
        assertEquals(listOf("Moon Party/Dance on the moon", "Cake Race/Run for cake"),
            rows.filter { it.startsWith("Moon Party") || it.startsWith("Cake Race") || it.startsWith("Left Out") })
        println("== home: ${drawWindow(activity, "home")}")
        // A game's more button opens its more menu.
        list!!.getChildAt(rows.indexOfFirst { it.startsWith("Moon Party") }).findViewById<View>(R.id.more)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(home!!.childFragmentManager.findFragmentByTag("more") is MoreDialog)
    }

    /** The home tab's recently-played row: a game played after the tab first showed (a launch's steps store it) is in it. */
    @Test
    fun aGameJustPlayedShowsInTheRecentlyPlayedRow() {
        awaitStartTasks()
        val activity = StartApp.launch() as FragmentActivity
        fun recent(): List<String>? {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); Thread.sleep(50)
            val home = fragments(activity.supportFragmentManager.fragments).filterIsInstance<PartyFragment>().firstOrNull { it.isVisible }
            @Suppress("UNCHECKED_CAST")
            val adapter = home?.view?.findViewById<RecyclerView>(R.id.secondList)?.adapter as? PagingDataAdapter<MyPlayedGame, *>
            return adapter?.snapshot()?.items?.map { it.name }
        }
        for (i in 0 until 60) if (recent() != null) break
        assertEquals(emptyList<String>(), recent())
        // The launch's first step stores the game among the played ones (ProcessConfigStep).
        runBlocking { GlobalContext.get().get<GparkApi>().submitGameScore(GameDetailInfo("party-played", "Tide Hop",
            resource = ResourceInfo(null, 0, 0L, "", "pkg.party-played", 0, 0, null)), 1F) }
        var rows: List<String>? = null
        for (i in 0 until 60) { rows = recent(); if (rows?.isNotEmpty() == true) break }
        assertEquals(listOf("Tide Hop"), rows)
    }
}
