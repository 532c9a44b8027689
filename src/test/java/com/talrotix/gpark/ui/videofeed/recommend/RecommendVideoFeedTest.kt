package com.talrotix.gpark.ui.videofeed.recommend

import android.os.Looper
import android.view.View
import app.api.GparkApi
import app.navigation.VideoFeedNavActions
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.data.model.post.PostMediaResource
import com.talrotix.gpark.data.model.post.PublishPostRequest
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import com.talrotix.gpark.ui.main.MainActivity
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import mgs.interactor.AccountStore
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import com.talrotix.gpark.testing.shows

/** The recommended video feed page, opened as VideoFeedNavActions opens it, plays the backend's video post. */
@RunWith(RobolectricTestRunner::class)
class RecommendVideoFeedTest {

    @Test
    fun videoPostShowsInTheFeed() {
        val main = StartApp.launch() as MainActivity
        val koin = GlobalContext.get()
        val text = "a feed video " + System.nanoTime()
        runBlocking {
            koin.get<AccountStore>().register("rfeed" + System.nanoTime(), "secret1", LoginType.CreateAccount).last()
            val video = PostMediaResource(PostMediaResource.TYPE_VIDEO, "http://127.0.0.1/v.mp4", "http://127.0.0.1/v.jpg")
            koin.get<GparkApi>().publishPost(PublishPostRequest("", text, PublishPostRequest.VERSION_PLAIN_TEXT,
                listOf(video), null, null, null, null, null, null, true, null))
        }
        VideoFeedNavActions.toRecommendVideoFeed(main.navHostFragment.childFragmentManager.primaryNavigationFragment!!, ResIdBean(), "test")
        var page: RecommendVideoFeedFragment? = null
        for (i in 0 until 60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); Thread.sleep(50)
            page = main.navHostFragment.childFragmentManager.primaryNavigationFragment as? RecommendVideoFeedFragment
            if (page?.view?.let { shows(it, text) } == true) break
        }
        assertTrue("the feed does not show \"$text\"", shows(page!!.requireView(), text))
    }
}
