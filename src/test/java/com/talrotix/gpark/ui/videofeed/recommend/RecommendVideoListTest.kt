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

/** VID-FEED: a video post on the backend shows in the recommended video list opened with the feed's first page. */
@RunWith(RobolectricTestRunner::class)
class RecommendVideoListTest {

    @Test
    fun videoPostShowsInTheList() {
        val main = StartApp.launch() as MainActivity
        val koin = GlobalContext.get()
        val api = koin.get<GparkApi>()
        val text = "a video post " + System.nanoTime()
        val firstPage = runBlocking {
            koin.get<AccountStore>().register("video" + System.nanoTime(), "secret1", LoginType.CreateAccount).last()
            val video = PostMediaResource(PostMediaResource.TYPE_VIDEO, "http://127.0.0.1/v.mp4", "http://127.0.0.1/v.jpg")
            api.publishPost(PublishPostRequest("", text, PublishPostRequest.VERSION_PLAIN_TEXT,
                listOf(video), null, null, null, null, null, null, true, null))
            api.fetchRecommendVideos(1, 10, 0)()
        }
        val from = main.navHostFragment.childFragmentManager.primaryNavigationFragment!!
        VideoFeedNavActions.toRecommendVideoList(from, ResIdBean(), firstPage)
        var list: RecommendVideoListFragment? = null
        for (i in 0 until 60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); Thread.sleep(50)
            list = main.navHostFragment.childFragmentManager.primaryNavigationFragment as? RecommendVideoListFragment
            if (list?.view?.let { shows(it, text) } == true) break
        }
        assertTrue("the list does not show \"$text\"", shows(list!!.requireView(), text))
    }
}
