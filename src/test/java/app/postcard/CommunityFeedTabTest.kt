package app.postcard

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ly123.tes.mgs.quavonia.IResultListener
import com.ly123.tes.mgs.quavonia.QuavoNia
import com.ly123.tes.mgs.quavonia.message.PostCardMessage
import com.ly123.tes.mgs.quavonia.model.Conversation
import com.ly123.tes.mgs.quavonia.model.Message
import com.talrotix.gpark.R
import com.talrotix.gpark.databinding.AdapterCommunityPostAttitudeBinding
import com.talrotix.gpark.databinding.ProviderRecommendCreatorListBinding
import androidx.core.view.isVisible
import com.talrotix.gpark.testing.awaitStartTasks
import com.talrotix.gpark.testing.awaitUntil
import com.talrotix.gpark.testing.befriend
import com.tencent.imsdk.v2.V2TIMManager
import com.talrotix.gpark.ui.friend.contacts.ContactListFragment
import com.talrotix.gpark.ui.share.CommunityShareDialog
import org.junit.Assert.assertEquals
import app.api.GparkApi
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.data.model.post.PublishPostRequest
import com.talrotix.gpark.ui.main.MainActivity
import com.talrotix.gpark.ui.main.MainFragment
import com.talrotix.gpark.ui.main.MainTab
import com.talrotix.gpark.ui.post.tab.CommunityFeedTabViewModel
import com.airbnb.mvrx.withState
import com.talrotix.gpark.testing.Backend
import com.talrotix.gpark.ui.kol.KolCreatorFragment
import kotlinx.coroutines.flow.last
import label.KolCreatorAdapter
import kotlinx.coroutines.runBlocking
import mgs.interactor.AccountStore
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import com.talrotix.gpark.testing.drawWindow
import com.talrotix.gpark.testing.sentEvents
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import com.talrotix.gpark.testing.shows
import com.talrotix.gpark.testing.rowWith
import com.talrotix.gpark.testing.find
import com.talrotix.gpark.testing.touch
import com.talrotix.gpark.ui.post.detail.PostDetailFragment
import com.talrotix.gpark.ui.profile.HeProfileFragment
import editor.home2.EditorHomeFragmentV3

/**
 * The home screen's feed tab (CommunityFeedTabFragment) shows a post the backend holds on its first page; its
 * creators tab (KolCreatorFragment) shows the creator of a UGC game the backend holds, and the backend's creator labels.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CommunityFeedTabTest {

    @Test
    fun feedTabShowsAPostTheBackendHolds() {
        StartApp.launch()
        val koin = GlobalContext.get()
        val text = "tab post " + System.nanoTime()
        val account = koin.get<AccountStore>()
        // Two posts by another player; the player looking at the feed signs up after.
        val author = runBlocking {
            account.register("tab" + System.nanoTime(), "secret1", LoginType.CreateAccount).last()
            for (t in listOf("other tab post " + System.nanoTime(), text)) koin.get<GparkApi>().publishPost(
                PublishPostRequest("", t, PublishPostRequest.VERSION_PLAIN_TEXT, null, null, null, null, null, null, null, null, null)
            )
            account.uuid.also { account.register("tabme" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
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
        println("== feed: ${drawWindow(main, "feed")}")
        val nav = main.navHostFragment.childFragmentManager
        fun feed() = nav.primaryNavigationFragment?.childFragmentManager?.fragments
            ?.firstOrNull { it is CommunityFeedTabFragment && it.isVisible }?.view?.let { listShowing(it, text) }
        fun head() = feed()!!.let { it.findViewHolderForAdapterPosition(headOf(it, text))!!.itemView }
        // A real touch on the post's author control (over the avatar and name) opens the author's page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the click guard's interval
        val control = head().findViewById<View>(R.id.dividerLine)!!
        assertTrue("the author control is ${control.height} px high", control.height >= 40 * control.resources.displayMetrics.density)
        touch(control)
        val profile = { (nav.primaryNavigationFragment as? EditorHomeFragmentV3)?.childFragmentManager?.fragments?.firstOrNull() as? HeProfileFragment }
        awaitUntil { profile() != null }
        assertEquals(author, profile()?.uuid)
        // Back on the feed, a real touch on the post's text, then on its comment count, opens the post's page.
        for (at in listOf<() -> View>({ head().findViewById<View>(R.id.feedContentText)!! }, { footOf(feed()!!, headOf(feed()!!, text)).viewThird })) {
            main.onBackPressedDispatcher.onBackPressed()
            awaitUntil { feed() != null }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            touch(at())
            awaitUntil { nav.primaryNavigationFragment is PostDetailFragment }
            assertTrue(nav.primaryNavigationFragment is PostDetailFragment)
        }
        println("== post: ${drawWindow(main, "feed-post-detail")}")
    }

    /** The recommend feed's topics, side by side at its top, each report their showing, with their rank. */
    @Test
    fun recommendFeedTopicsEachReportTheirShowing() {
        StartApp.launch()
        runBlocking { GlobalContext.get().get<AccountStore>().register("topic" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        Backend.put("""{"collection": "tags", "items": [{"id": "9101", "tagName": "Lava Tips", "viewCount": 900},
            {"id": "9102", "tagName": "Sky Maps", "viewCount": 800}]}""")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val home = main.navHostFragment.childFragmentManager.primaryNavigationFragment as MainFragment
        home.binding.tabLayout.getTabAt(home.shownTabs.indexOf(MainTab.feedTab()))!!.select()
        awaitUntil { home.childFragmentManager.fragments.any { it is CommunityFeedTabFragment && it.view?.let { v -> shows(v, "Sky Maps") } == true } }
        val sent = sentEvents("community_tag_recommend") { e -> e.any { it.optInt("tag_id") == 9102 } }
        assertTrue("$sent", sent.any { it.optInt("tag_id") == 9101 && it.optString("rk") == "1" })
        assertTrue("$sent", sent.any { it.optInt("tag_id") == 9102 && it.optString("rk") == "2" })
    }

    @Test
    fun creatorsTabShowsACreatorTheBackendHolds() {
        StartApp.launch()
        val account = GlobalContext.get().get<AccountStore>()
        runBlocking { account.register("kolt" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        val me = account.getUserInfoFlow().value!!
        val game = "ugc-kolt-${System.nanoTime()}"
        Backend.put("""{"collection": "games", "items": [{"id": "$game", "name": "Kol Tab", "ugc": true, "author": "${me.uuid}"}]}""")
        Backend.put("""{"collection": "creatorTypes", "items": [{"tagId": 1, "title": "Builders"}, {"tagId": 2, "title": "Racers"},
            {"tagId": 3, "title": "Artists"}, {"tagId": 4, "title": "Poets"}]}""")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val home = main.navHostFragment.childFragmentManager.primaryNavigationFragment as MainFragment
        home.binding.tabLayout.getTabAt(home.shownTabs.indexOf(MainTab.feedTab()))!!.select()
        val name = me.nickname!!
        var page: View? = null
        var kol: KolCreatorFragment? = null
        for (i in 0 until 60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); Thread.sleep(50)
            val tab = home.childFragmentManager.fragments.firstOrNull { it is CommunityFeedTabFragment && it.isVisible } as? CommunityFeedTabFragment
            // The creators are on the feed's second tab.
            tab?.binding?.tabLayout?.getTabAt(1)?.takeIf { !it.isSelected }?.select()
            // The featured creators row of the creators tab (the game cards below it show their author's name too).
            kol = tab?.childFragmentManager?.fragments?.firstOrNull { it is KolCreatorFragment && it.isVisible } as? KolCreatorFragment
            page = kol?.view?.let(::creatorRow)
            if (page?.let { shows(it, name) } == true) break
            // Other tests' creators stay on the backend and may come first: looks further along the row.
            (page as? RecyclerView)?.let { if (it.canScrollHorizontally(1)) it.scrollBy(it.width / 2, 0) }
        }
        assertTrue("the creators tab does not show \"$name\"", page?.let { shows(it, name) } == true)
        // The row's labels are the backend's creator labels; with more than three, its "more" shows.
        val row = ProviderRecommendCreatorListBinding.bind(page!!.parent as View)
        assertTrue(shows(row.secondList, "Builders"))
        assertTrue(row.imageView.isVisible)
        println("== creators: ${drawWindow(main, "feed-creators")}")
        // The label bar pinned over the list's top takes no room from the list (hidden, it kept its height above it).
        val list = kol!!.binding.epoxyRecyclerView
        val bar = kol.binding.labelList.root
        fun y(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
        assertTrue(y(bar) >= y(list))
        // Below the row, the games of the creators' labels: scrolling the list brings the game's card, its name
        // and its centre, into the list, clear of the pinned bar.
        var card: View? = null
        for (i in 0 until 20) {
            val top = if (bar.isVisible) bar.bottom else 0
            card = rowWith(list, "Kol Tab")?.takeIf { (it.top + it.bottom) / 2 in top..list.height && find(it, "Kol Tab")!!.let { name ->
                y(name) >= y(list) + top && y(name) + name.height <= y(list) + list.height } }
            if (card != null) break
            list.scrollBy(0, list.height / 4)
        }
        println("== creators' games: ${drawWindow(main, "feed-creators-games")}")
        assertTrue("the game's card is not in the creators list's window", card != null)
        // The card coming into view is recorded as the game's showing, not as a click on it.
        val shown = sentEvents("c_kol_label_game_show") { e -> e.any { it.optString("gameid") == game } }
        assertTrue("$shown", shown.any { it.optString("gameid") == game })
        assertTrue(sentEvents("c_kol_label_game_click") { true }.none { it.optString("gameid") == game })
    }

    /** A post's share button offers sharing to a friend; the friend picked gets the post's card through the IM. */
    @Test
    fun sharingAPostSendsItsCardToTheFriendPicked() {
        awaitStartTasks()
        StartApp.launch()
        val account = GlobalContext.get().get<AccountStore>()
        val api = GlobalContext.get().get<GparkApi>()
        val me = "sharer" + System.nanoTime()
        val text = "shared post " + System.nanoTime()
        val friend = befriend(me).uuid!!
        runBlocking { api.publishPost(PublishPostRequest("", text, PublishPostRequest.VERSION_PLAIN_TEXT, null, null, null, null, null, null, null, null, null)) }
        awaitUntil { V2TIMManager.getInstance().loginUser == account.uuid } // the IM signs in again in the background
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val home = main.navHostFragment.childFragmentManager.primaryNavigationFragment as MainFragment
        home.binding.tabLayout.getTabAt(home.shownTabs.indexOf(MainTab.feedTab()))!!.select()
        var list: RecyclerView? = null
        awaitUntil {
            list = home.childFragmentManager.fragments.firstOrNull { it is CommunityFeedTabFragment && it.isVisible }?.view?.let { listShowing(it, text) }
            list != null
        }
        // The post's counts row (like, comment, share) follows its text; a real touch on its like counts the like.
        val feed = list!!
        // As a user, it waits for the list to settle: 2 s after the tab takes the publish state it clears it, and the
        // feed then drops its publishing posts by writing back the list it read, which would undo a like counted meanwhile
        // (and moves the post's rows: their place is read after it).
        val tab = home.childFragmentManager.fragments.first { it is CommunityFeedTabFragment && it.isVisible }
        val tabModel = tab.javaClass.getDeclaredField("viewModel\$delegate").apply { isAccessible = true }.get(tab) as Lazy<*>
        awaitUntil { withState(tabModel.value as CommunityFeedTabViewModel) { it.publishingState } == null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the click guard's interval
        val head = headOf(feed, text)
        touch(footOf(feed, head).viewFirst)
        awaitUntil { footOf(feed, head).textFirst.text.toString() == "1" }
        assertEquals("1", footOf(feed, head).textFirst.text.toString())
        println("== post's counts: ${drawWindow(main, "feed-post-counts")}")
        touch(footOf(feed, head).viewSecond)
        val nav = main.navHostFragment.childFragmentManager
        awaitUntil { nav.fragments.any { it is CommunityShareDialog && it.view != null } }
        val dialog = nav.fragments.first { it is CommunityShareDialog } as CommunityShareDialog
        awaitUntil { dialog.binding.itemList.childCount > 0 }
        dialog.binding.itemList.getChildAt(0).performClick()
        awaitUntil { nav.primaryNavigationFragment is ContactListFragment }
        val contacts = nav.primaryNavigationFragment as ContactListFragment
        awaitUntil { contacts.adapter.snapshot().any { it?.uuid == friend } }
        contacts.onContactSelected(contacts.adapter.snapshot().first { it?.uuid == friend }!!)

        var sent: List<Message>? = null
        awaitUntil {
            QuavoNia.getHistoryMessages(friend, Conversation.ConversationType.PRIVATE, "", 0, object : IResultListener {
                override fun onSuccess(messages: List<Message>?) { sent = messages }
                override fun onError(msg: String?) = Unit
            })
            sent?.firstOrNull()?.content is PostCardMessage
        }
        assertEquals(text, (sent?.firstOrNull()?.content as? PostCardMessage)?.getPostInfo_2()?.content)
    }

    /** The position of [feed]'s row that shows [text]. */
    private fun headOf(feed: RecyclerView, text: String): Int =
        feed.getChildAdapterPosition((0 until feed.childCount).map { feed.getChildAt(it) }.first { shows(it, text) })

    /** The counts row of the post whose text is [feed]'s row [head], scrolled whole into the list. */
    private fun footOf(feed: RecyclerView, head: Int): AdapterCommunityPostAttitudeBinding {
        var foot: View? = null
        for (p in head + 1..head + 4) {
            feed.scrollToPosition(p)
            shadowOf(Looper.getMainLooper()).idle()
            foot = feed.findViewHolderForAdapterPosition(p)?.itemView?.takeIf { it.findViewById<View>(R.id.attitudeView) != null }
            if (foot != null) break
        }
        val row = foot!!.findViewById<View>(R.id.attitudeView)!!
        val bottom = IntArray(2).also { row.getLocationInWindow(it) }[1] + row.height - IntArray(2).also { feed.getLocationInWindow(it) }[1]
        if (bottom > feed.height) feed.scrollBy(0, bottom - feed.height)
        shadowOf(Looper.getMainLooper()).idle()
        return AdapterCommunityPostAttitudeBinding.bind(row)
    }

    /**
     * The innermost list on screen with a row showing [text] (the feed's tabs are a list too; its pages beside the one
     * shown, such as Following, may show the post too, off screen).
     */
    private fun listShowing(view: View, text: String): RecyclerView? =
        (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { listShowing(group.getChildAt(it), text) } }
            ?: (view as? RecyclerView)?.takeIf { it.getGlobalVisibleRect(Rect()) && (0 until it.childCount).any { i -> shows(it.getChildAt(i), text) } }

    private fun creatorRow(view: View): View? = when {
        view is RecyclerView && view.adapter is KolCreatorAdapter -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { creatorRow(view.getChildAt(it)) }
        else -> null
    }
}
