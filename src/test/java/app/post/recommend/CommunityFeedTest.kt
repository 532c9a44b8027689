package app.post.recommend

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.api.GparkApi
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.data.model.post.PostMediaResource
import com.talrotix.gpark.data.model.post.PublishPostRequest
import com.talrotix.gpark.R
import com.talrotix.gpark.ui.view.video.VideoPageListView
import androidx.cardview.widget.CardView
import com.talrotix.gpark.ui.post.feed.tag.TagCommunityFeedFragmentArgs
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import mgs.interactor.AccountStore
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import com.talrotix.gpark.testing.drawView
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import com.talrotix.gpark.testing.shows
import com.talrotix.gpark.testing.scrollOn

/**
 * COM-FEED: a post published to the backend stand-in shows in the community tag feed once the
 * page loads its first page by itself, drawn by the feed's own head item.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CommunityFeedTest {

    /** The community tab a feed page sits in; the page shares the tab's view model through it. */
    class TabHost : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
            FrameLayout(inflater.context).apply { id = View.generateViewId() }
    }

    @Test
    fun tagFeedListsAPostTheBackendHolds() {
        val activity = StartApp.launch() as FragmentActivity
        val koin = GlobalContext.get()
        val account = koin.get<AccountStore>()
        val text = "feed post " + System.nanoTime()
        val clip = "clip " + System.nanoTime()
        runBlocking {
            account.register("feed" + System.nanoTime(), "secret1", LoginType.CreateAccount).last()
            // A video post's row sets its player's size as the row's layout expects (VideoPageListView.setSize).
            koin.get<GparkApi>().publishPost(PublishPostRequest("", clip, PublishPostRequest.VERSION_PLAIN_TEXT,
                listOf(PostMediaResource(PostMediaResource.TYPE_VIDEO, "http://127.0.0.1/v.mp4", "http://127.0.0.1/v.jpg", 320, 180)),
                null, null, null, null, null, null, null, null))
            koin.get<GparkApi>().publishPost(
                PublishPostRequest("", text, PublishPostRequest.VERSION_PLAIN_TEXT, null, null, null, null, null, null, null, null, null)
            )
        }

        val host = TabHost()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val page = TagCommunityFeedFragment.newInstance(TagCommunityFeedFragmentArgs(null, "newest", "newest"))
        host.childFragmentManager.beginTransaction().add(host.requireView().id, page).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val end = System.currentTimeMillis() + 10_000
        while (!shows(page.requireView(), text) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertTrue("the feed does not show \"$text\"", shows(page.requireView(), text))
        fun video() = page.requireView().findViewById<VideoPageListView>(R.id.videoList)
        var sawClip = false
        repeat(20) {
            sawClip = sawClip || shows(page.requireView(), clip)
            if (video() == null || !sawClip) { scrollOn(page.requireView()); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        }
        assertTrue("the feed does not show \"$clip\"", sawClip)
        val video = video()!!
        assertTrue(video.findViewById<View>(R.id.player)!!.parent is CardView)
        println("== feed video: ${drawView(video, "feed_video")}")
    }
}
