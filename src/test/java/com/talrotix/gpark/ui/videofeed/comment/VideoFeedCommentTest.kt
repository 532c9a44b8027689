package com.talrotix.gpark.ui.videofeed.comment

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.api.GparkApi
import com.talrotix.gpark.R
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.data.model.post.PostCommentRequestBody
import com.talrotix.gpark.data.model.post.PostMediaResource
import com.talrotix.gpark.data.model.post.PublishPostRequest
import com.talrotix.gpark.ui.main.MainActivity
import com.talrotix.gpark.ui.main.MainFragment
import com.talrotix.gpark.ui.main.MainTab
import com.talrotix.gpark.ui.videofeed.VideoFeedFragment
import kotlinx.coroutines.flow.last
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

/** The video tab: a video's comment button opens its comment sheet, which shows a comment the backend holds on that video. */
@RunWith(RobolectricTestRunner::class)
class VideoFeedCommentTest {

    @Test
    fun commentSheetShowsTheVideosComment() {
        StartApp.launch()
        val koin = GlobalContext.get()
        val api = koin.get<GparkApi>()
        val text = "video with comments " + System.nanoTime()
        val comment = "a comment " + System.nanoTime()
        runBlocking {
            koin.get<AccountStore>().register("vc" + System.nanoTime(), "secret1", LoginType.CreateAccount).last()
            val video = PostMediaResource(PostMediaResource.TYPE_VIDEO, "http://127.0.0.1/v.mp4", "http://127.0.0.1/v.jpg")
            val postId = api.publishPost(PublishPostRequest("", text, PublishPostRequest.VERSION_PLAIN_TEXT,
                listOf(video), null, null, null, null, null, null, true, null)).data!!.postId!!
            api.submitPostComment(PostCommentRequestBody(comment, 1, postId))()
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val home = main.navHostFragment.childFragmentManager.primaryNavigationFragment as MainFragment
        home.binding.tabLayout.getTabAt(home.shownTabs.indexOf(MainTab.videoTab()))!!.select()
        var feed: VideoFeedFragment? = null
        var videoText: View? = null
        for (i in 0 until 60) {
            idle()
            feed = home.childFragmentManager.fragments.firstOrNull { it is VideoFeedFragment && it.isVisible } as? VideoFeedFragment
            videoText = feed?.view?.let { find(it, text) }
            if (videoText != null) break
        }
        // The comment button of the page that shows the video.
        var page = videoText!!.parent as View
        while (page.findViewById<View>(R.id.linearOne) == null) page = page.parent as View
        page.findViewById<View>(R.id.linearOne)!!.performClick()
        var sheet: VideoFeedCommentSheet? = null
        for (i in 0 until 60) {
            idle()
            sheet = feed!!.childFragmentManager.findFragmentByTag("VideoFeedCommentSheet") as? VideoFeedCommentSheet
            if (sheet?.view?.let { find(it, comment) } != null) break
        }
        assertTrue("the comment sheet does not show \"$comment\"", sheet?.view?.let { find(it, comment) } != null)
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); Thread.sleep(50)
    }

    private fun find(view: View, text: String): View? = when (view) {
        is TextView -> view.takeIf { it.text?.toString()?.contains(text) == true }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }
}
