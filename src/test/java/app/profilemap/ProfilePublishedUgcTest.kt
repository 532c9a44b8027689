package app.profilemap

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.navigation.ChatSettingNavigator
import app.profile.ProfileTab
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.talrotix.gpark.R
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.testing.Backend
import com.talrotix.gpark.testing.awaitStartTasks
import com.talrotix.gpark.ui.profile.HeProfileFragment
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import mgs.interactor.AccountStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import android.graphics.Rect
import app.ugc.detail.UgcDetailHalfFragment
import com.talrotix.gpark.testing.drawWindow
import com.talrotix.gpark.testing.rowWith
import com.talrotix.gpark.testing.touch
import java.time.Duration

/** Another player's profile shows, on its published tab, the maps that player released; a touch on one opens it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfilePublishedUgcTest {

    @Test
    fun publishedTabListsTheirMaps() {
        awaitStartTasks()
        val activity = StartApp.launch() as FragmentActivity
        val account = GlobalContext.get().get<AccountStore>()
        val game = "ugc" + System.nanoTime()
        val friend = runBlocking {
            account.register("friend" + System.nanoTime(), "secret1", LoginType.CreateAccount).last()
            val uuid = account.uuid
            account.register("user" + System.nanoTime(), "secret1", LoginType.CreateAccount).last()
            uuid
        }
        // maps are released from the editor, so the test puts one in the backend
        Backend.put("""{"collection": "games", "items": [{"id": "$game", "name": "Maze $game", "ugc": true, "author": "$friend"}]}""")
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        ChatSettingNavigator.openUserProfile(host.childFragmentManager.primaryNavigationFragment!!, friend, "test")
        shadowOf(Looper.getMainLooper()).idle()
        val profile = host.childFragmentManager.primaryNavigationFragment as HeProfileFragment
        val tabLayout = profile.binding.tabLayout
        (0 until tabLayout.tabCount).map { tabLayout.getTabAt(it)!! }.first { it.tag == ProfileTab.PUBLISHED }.select()
        shadowOf(Looper.getMainLooper()).idle()
        fun games() = profile.childFragmentManager.fragments.filterIsInstance<ProfilePublishedUgcFragment>().firstOrNull()
            ?.binding?.epoxyRecyclerView?.adapter?.let { it as EpoxyControllerAdapter }?.copyOfModels
            ?.filterIsInstance<PublishedUgcItem>()?.map { it.toString() }.orEmpty()
        repeat(100) { if (games().isEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        assertEquals(1, games().size)
        assertTrue(games()[0], games()[0].contains("ugcGameName=Maze $game"))
        // Drawn, the tab shows the map's row below its Maps and Co-create tabs, and a real touch on it opens the map.
        val tab = profile.childFragmentManager.fragments.filterIsInstance<ProfilePublishedUgcFragment>().first()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the row's click guard
        println("== published: ${drawWindow(activity, "profile_published")}")
        val row = rowWith(tab.binding.epoxyRecyclerView, "Maze $game")!!
        val shown = Rect()
        assertTrue("the map's row is not on screen", row.getGlobalVisibleRect(shown) && shown.height() == row.height && row.height > 0)
        touch(row)
        val sheet = tab.childFragmentManager.fragments.filterIsInstance<UgcDetailHalfFragment>().single()
        repeat(200) { if (sheet.binding.gameNameView.text.isNullOrEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        assertEquals("Maze $game", sheet.binding.gameNameView.text.toString())
    }
}
