package app.search

import android.os.Looper
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.navigation.MainNavigator
import com.talrotix.gpark.R
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.testing.Backend
import com.talrotix.gpark.testing.awaitStartTasks
import java.time.Duration
import com.talrotix.gpark.function.pandora.PandoraToggle
import org.junit.Assert.assertEquals
import searchresult.tab.SearchResultMutableTabFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import com.talrotix.gpark.testing.drawWindow
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** GAME-SEARCH: the search screen, opened as the app opens it, lists the backend's game matching a typed keyword. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchTest {

    @Test
    fun searchingAKeywordListsTheMatchingGame() {
        // A keyword of this test's own: other tests' games stay on the backend.
        val word = "maze" + System.nanoTime()
        Backend.put("""{"collection": "games", "items": [{"id": "g-$word", "name": "Sky $word", "description": "Jump to the top"}]}""")
        awaitStartTasks()
        val activity = StartApp.launch() as FragmentActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        MainNavigator.openSearch(host.childFragmentManager.primaryNavigationFragment!!)
        shadowOf(Looper.getMainLooper()).idle()
        val screen = host.childFragmentManager.primaryNavigationFragment as SearchFragment
        println("== search: ${drawWindow(activity, "search")}")
        screen.binding.searchEditText.setText(word)
        screen.binding.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val adapter = screen.binding.recyclerView.adapter as SearchResultAdapter
        repeat(100) { if (adapter.itemCount == 0) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) } }
        assertEquals("g-$word", adapter.snapshot().firstOrNull()?.id)
    }

    /** With the server's result-tabs switch on (read once a process), a search shows the backend's tabs above the games. */
    @Test
    fun withResultTabsOnASearchShowsTheBackendsTabs() {
        val n = System.nanoTime()
        Backend.put("""{"collection": "searchTabs", "items": [{"key": "$n-1", "tabName": "Games $n", "tabkey": "game"},
            {"key": "$n-2", "tabName": "Maps $n", "tabkey": "maps"}]}""")
        val lazy = PandoraToggle::class.java.getDeclaredField("isSearchResultMutableTab\$delegate").apply { isAccessible = true }.get(null)
        val field = lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }
        val old = field.get(lazy).also { field.set(lazy, true) }
        try {
            awaitStartTasks()
            val activity = StartApp.launch() as FragmentActivity
            val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
            MainNavigator.openSearch(host.childFragmentManager.primaryNavigationFragment!!)
            shadowOf(Looper.getMainLooper()).idle()
            val screen = host.childFragmentManager.primaryNavigationFragment as SearchFragment
            screen.binding.searchEditText.setText("tabs$n")
            screen.binding.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            fun tabs() = (screen.childFragmentManager.findFragmentById(screen.binding.fragmentContainer.id) as? SearchResultMutableTabFragment)
                ?.view?.let { screen.childFragmentManager.fragments.filterIsInstance<SearchResultMutableTabFragment>().first().binding.tabLayout }
                ?.let { t -> (0 until t.tabCount).map { t.getTabAt(it)?.text.toString() } }.orEmpty()
            repeat(100) { if ("Maps $n" !in tabs()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) } }
            assertEquals(listOf("Games $n", "Maps $n"), tabs().filter { it.endsWith(" $n") })
        } finally {
            field.set(lazy, old)
        }
    }
}
