package com.talrotix.gpark.ui.post.topic.detail

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.api.GparkApi
import app.navigation.PostNavigator
import com.talrotix.gpark.R
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.testing.Backend
import com.talrotix.gpark.testing.awaitStartTasks
import com.talrotix.gpark.data.model.post.PostTag
import com.talrotix.gpark.data.model.post.PublishPostRequest
import com.talrotix.gpark.testing.awaitUntil
import com.talrotix.gpark.testing.find
import com.talrotix.gpark.testing.sentEvents
import com.talrotix.gpark.testing.shows
import com.talrotix.gpark.testing.touch
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import mgs.interactor.AccountStore
import org.junit.Assert.assertTrue
import com.talrotix.gpark.testing.drawWindow
import org.robolectric.annotation.GraphicsMode
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A topic opened from a feed (PostNavigator.openTopicDetail) shows its name and its hot/new post tabs. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TopicDetailTest {

    @Test
    fun topicPageShowsItsName() {
        awaitStartTasks() // the start's account check signs a visitor in; sign up after it
        val activity = StartApp.launch() as FragmentActivity
        runBlocking { GlobalContext.get().get<AccountStore>().register("topic" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        val tagId = System.nanoTime() % 1_000_000_000L // the topic as the backend keeps it (publishing into a topic makes one)
        Backend.put("""{"collection": "tags", "values": {"$tagId": {"tagName": "parkour", "viewCount": 0}}}""")
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        PostNavigator.openTopicDetail(host.childFragmentManager.primaryNavigationFragment!!, PostTag(tagId, "parkour"), "1", null)
        var screen: TopicDetailTabFragment? = null
        for (i in 0 until 40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); Thread.sleep(50)
            screen = host.childFragmentManager.primaryNavigationFragment as? TopicDetailTabFragment
            if (screen?.binding?.headerBinding?.textView1?.text?.contains("parkour") == true) break
        }
        assertTrue(screen!!.binding.headerBinding.textView1.text.contains("parkour"))
        assertTrue(screen.binding.tabLayout.tabCount == 2)
        println("== topic: ${drawWindow(activity, "topic-detail")}")
    }

    /** A touch on a post in the topic's feed reports a click on that post (community_post_click, with its id). */
    @Test
    fun aPostTouchedInTheTopicFeedReportsItsClick() {
        awaitStartTasks()
        val activity = StartApp.launch() as FragmentActivity
        val koin = GlobalContext.get()
        val tagId = System.nanoTime() % 1_000_000_000L
        Backend.put("""{"collection": "tags", "values": {"$tagId": {"tagName": "climbing", "viewCount": 0}}}""")
        val text = "topic post " + System.nanoTime()
        val postId = runBlocking {
            koin.get<AccountStore>().register("topicpost" + System.nanoTime(), "secret1", LoginType.CreateAccount).last()
            koin.get<GparkApi>().publishPost(PublishPostRequest("", text, PublishPostRequest.VERSION_PLAIN_TEXT, null, null,
                listOf(tagId), null, null, null, null, null, null)).data!!.postId
        }
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        PostNavigator.openTopicDetail(host.childFragmentManager.primaryNavigationFragment!!, PostTag(tagId, "climbing"), "1", null)
        fun feed() = (host.childFragmentManager.primaryNavigationFragment as? TopicDetailTabFragment)?.childFragmentManager?.fragments
            ?.firstOrNull { it is TopicSortFeedFragment && it.isVisible && it.view?.let { v -> shows(v, text) } == true }
        awaitUntil { feed() != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the click guard's interval
        touch(find(feed()!!.requireView(), text)!!)
        val sent = sentEvents("community_post_click") { e -> e.any { it.optString("postid") == postId } }
        assertTrue("$sent", sent.any { it.optString("postid") == postId })
    }
}
