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
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** GAME-SEARCH: the search screen, opened as the app opens it, lists the backend's game matching a typed keyword. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    private fun put(json: String) {
        val c = URL(Backend.baseUrl + "__stub/put").openConnection() as HttpURLConnection
        c.requestMethod = "POST"; c.doOutput = true; c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(json.toByteArray()) }
        c.inputStream.use { it.readBytes() }
    }

    @Test
    fun searchingAKeywordListsTheMatchingGame() {
        // A keyword of this test's own: other tests' games stay on the backend.
        val word = "maze" + System.nanoTime()
        put("""{"collection": "games", "items": [{"id": "g-$word", "name": "Sky $word", "description": "Jump to the top"}]}""")
        awaitStartTasks()
        val activity = StartApp.launch() as FragmentActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        MainNavigator.openSearch(host.childFragmentManager.primaryNavigationFragment!!)
        shadowOf(Looper.getMainLooper()).idle()
        val screen = host.childFragmentManager.primaryNavigationFragment as SearchFragment
        screen.binding.searchEditText.setText(word)
        screen.binding.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val adapter = screen.binding.recyclerView.adapter as SearchResultAdapter
        repeat(100) { if (adapter.itemCount == 0) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) } }
        assertEquals("g-$word", adapter.snapshot().firstOrNull()?.id)
    }
}
