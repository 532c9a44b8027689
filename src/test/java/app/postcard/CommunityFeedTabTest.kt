package app.postcard

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.api.GparkApi
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.data.model.post.PublishPostRequest
import com.talrotix.gpark.ui.main.MainActivity
import com.talrotix.gpark.ui.main.MainFragment
import com.talrotix.gpark.ui.main.MainTab
import com.talrotix.gpark.testing.Backend
import com.talrotix.gpark.ui.kol.KolCreatorFragment
import kotlinx.coroutines.flow.last
import label.KolCreatorAdapter
import kotlinx.coroutines.runBlocking
import mgs.interactor.AccountStore
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import com.talrotix.gpark.testing.shows

/**
 * The home screen's feed tab (CommunityFeedTabFragment) shows a post the backend holds on its first page; its
 * creators tab (KolCreatorFragment) shows the creator of a UGC game the backend holds.
 */
@RunWith(RobolectricTestRunner::class)
class CommunityFeedTabTest {

    @Test
    fun feedTabShowsAPostTheBackendHolds() {
        StartApp.launch()
        val koin = GlobalContext.get()
        val text = "tab post " + System.nanoTime()
        runBlocking {
            koin.get<AccountStore>().register("tab" + System.nanoTime(), "secret1", LoginType.CreateAccount).last()
            koin.get<GparkApi>().publishPost(
                PublishPostRequest("", text, PublishPostRequest.VERSION_PLAIN_TEXT, null, null, null, null, null, null, null, null, null)
            )
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var tab: CommunityFeedTabFragment? = null
        shadowOf(Looper.getMainLooper()).idle()
        // The home tab shows first; the feed is the tab beside it.
        val home = main.navHostFragment.childFragmentManager.primaryNavigationFragment as MainFragment
        home.binding.tabLayout.getTabAt(home.shownTabs.indexOf(MainTab.feedTab()))!!.select()
        for (i in 0 until 60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); Thread.sleep(50)
            tab = main.navHostFragment.childFragmentManager.primaryNavigationFragment
                ?.childFragmentManager?.fragments?.firstOrNull { it is CommunityFeedTabFragment && it.isVisible } as? CommunityFeedTabFragment
            if (tab?.view?.let { shows(it, text) } == true) break
        }
        assertTrue("the feed tab does not show \"$text\"", tab?.view?.let { shows(it, text) } == true)
    }

    @Test
    fun creatorsTabShowsACreatorTheBackendHolds() {
        StartApp.launch()
        val account = GlobalContext.get().get<AccountStore>()
        runBlocking { account.register("kolt" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        val me = account.getUserInfoFlow().value!!
        Backend.put("""{"collection": "games", "items": [{"id": "ugc-kolt-${System.nanoTime()}", "name": "Kol Tab", "ugc": true, "author": "${me.uuid}"}]}""")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val home = main.navHostFragment.childFragmentManager.primaryNavigationFragment as MainFragment
        home.binding.tabLayout.getTabAt(home.shownTabs.indexOf(MainTab.feedTab()))!!.select()
        val name = me.nickname!!
        var page: View? = null
        for (i in 0 until 60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); Thread.sleep(50)
            val tab = home.childFragmentManager.fragments.firstOrNull { it is CommunityFeedTabFragment && it.isVisible } as? CommunityFeedTabFragment
            // The creators are on the feed's second tab.
            tab?.binding?.tabLayout?.getTabAt(1)?.takeIf { !it.isSelected }?.select()
            // The featured creators row of the creators tab (the game cards below it show their author's name too).
            page = tab?.childFragmentManager?.fragments?.firstOrNull { it is KolCreatorFragment && it.isVisible }?.view?.let(::creatorRow)
            if (page?.let { shows(it, name) } == true) break
            // Other tests' creators stay on the backend and may come first: looks further along the row.
            (page as? RecyclerView)?.let { if (it.canScrollHorizontally(1)) it.scrollBy(it.width / 2, 0) }
        }
        assertTrue("the creators tab does not show \"$name\"", page?.let { shows(it, name) } == true)
    }

    private fun creatorRow(view: View): View? = when {
        view is RecyclerView && view.adapter is KolCreatorAdapter -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { creatorRow(view.getChildAt(it)) }
        else -> null
    }
}
