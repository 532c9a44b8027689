package app.profilemap

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.navigation.ChatSettingNavigator
import app.profile.ProfileTab
import androidx.viewpager2.widget.ViewPager2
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
import com.talrotix.gpark.testing.awaitUntil
import com.talrotix.gpark.testing.find
import android.widget.TextView
import org.robolectric.shadows.ShadowChoreographer
import com.talrotix.gpark.ui.editorschoice.ugc.UgcAllFragment
import com.talrotix.gpark.ui.gamedetail.unify.UgcGameDetailFragment
import com.talrotix.gpark.ui.main.MainFragment
import com.talrotix.gpark.ui.main.MainTab
import com.talrotix.gpark.ui.profile.MeProfileFragment

/**
 * Another player's profile shows, on its published tab, the maps that player released; a touch on one opens it.
 * My own empty one offers to create, which leads to every UGC game.
 */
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

    /**
     * A new player's own Works tab, touched on the Me tab from the launcher, shows its empty state; its "Create now"
     * opens the list of every UGC game the backend holds, and a game there opens its page.
     */
    @Test
    fun myEmptyWorksTabOpensEveryUgcGame() {
        awaitStartTasks()
        val activity = StartApp.launch() as FragmentActivity
        runBlocking { GlobalContext.get().get<AccountStore>().register("maker" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        Backend.put("""{"collection": "games", "items": [
            {"id": "hd${System.nanoTime()}", "name": "Harbor Dash", "ugc": true, "packageName": "com.ugc.harbordash"},
            {"id": "hl${System.nanoTime()}", "name": "Harbor Lights", "ugc": true, "packageName": "com.ugc.harborlights"}]}""")
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        val main = host.childFragmentManager.primaryNavigationFragment as MainFragment
        touch(main.binding.tabLayout.getTabAt(main.shownTabs.indexOf(MainTab.profileTab()))!!.view)
        val me = main.childFragmentManager.findFragmentByTag(MainTab.profileTab().name) as MeProfileFragment
        awaitUntil { me.binding.textView15.text.isNotEmpty() }
        val tabs = me.binding.tabLayout
        // Robolectric runs the pager's frames back to back; here they come one by one, and what the pages' loads send
        // comes in between them, as on a device.
        ShadowChoreographer.setPaused(true)
        val worksTab = (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.tag == ProfileTab.PUBLISHED }
        touch(worksTab.view)
        repeat(30) {
            repeat(10) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }
            shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay())
        }
        ShadowChoreographer.setPaused(false)
        // A touch taken late leaves the pager still sliding to the Works page here: the page is looked at once it rests.
        val pager = me.binding.viewPager
        awaitUntil { pager.currentItem == worksTab.position && pager.scrollState == ViewPager2.SCROLL_STATE_IDLE }
        fun works() = me.childFragmentManager.fragments.filterIsInstance<ProfilePublishedUgcFragment>().firstOrNull { it.view != null }
        awaitUntil { works() != null }
        val empty = works()!!.binding.loadingView
        // Once shown, the empty state is looked at after the layout pass that places it.
        awaitUntil { empty.textView.text.toString() == "Space publish empty" && !empty.isLayoutRequested }
        println("== works: ${drawWindow(activity, "me_works_empty")}")
        assertEquals("Space publish empty", empty.textView.text.toString())
        val page = Rect().also { works()!!.requireView().getGlobalVisibleRect(it) }
        val create = find(empty, "Create now")!!
        for (shown in listOf(empty.textView, create)) {
            val box = Rect().also { shown.getGlobalVisibleRect(it) }
            assertTrue("${(shown as TextView).text} is ${shown.width}x${shown.height} at $box, the page at $page",
                shown.width > 0 && shown.height > 0 && page.contains(box))
        }
        touch(create)
        awaitUntil { (host.childFragmentManager.primaryNavigationFragment as? UgcAllFragment)?.view != null }
        val all = host.childFragmentManager.primaryNavigationFragment as UgcAllFragment
        awaitUntil { listOf("Harbor Dash", "Harbor Lights").all { rowWith(all.binding.recyclerView, it) != null } }
        println("== ugc all: ${drawWindow(activity, "ugc_all_from_works")}")
        assertTrue("the list shows not both UGC games", listOf("Harbor Dash", "Harbor Lights").all { rowWith(all.binding.recyclerView, it) != null })
        touch(rowWith(all.binding.recyclerView, "Harbor Dash")!!)
        fun detail() = host.childFragmentManager.primaryNavigationFragment as? UgcGameDetailFragment
        awaitUntil { detail()?.view != null && detail()?.binding?.fifthMetaTextView?.text?.toString() == "Harbor Dash" }
        println("== ugc detail: ${drawWindow(activity, "ugc_detail_from_works")}")
        assertEquals("Harbor Dash", detail()?.binding?.fifthMetaTextView?.text?.toString())
    }
}
