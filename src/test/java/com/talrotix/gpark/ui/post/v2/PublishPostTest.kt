package com.talrotix.gpark.ui.post.v2

import android.os.Looper
import app.api.GparkApi
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.data.model.post.request.PostTagFeedRequest
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import mgs.interactor.AccountStore
import mgs.interactor.PublishPostInteractor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.talrotix.gpark.testing.awaitStartTasks
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A post written on the publish screen goes through the publish interactor to the backend and shows in the community feed. */
@RunWith(RobolectricTestRunner::class)
class PublishPostTest {

    @Test
    fun publishedPostShowsInTheCommunityFeed() {
        awaitStartTasks() // the start's account check signs a visitor in; sign up after it
        StartApp.launch()
        val koin = GlobalContext.get()
        runBlocking { koin.get<AccountStore>().register("user" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        val interactor = koin.get<PublishPostInteractor>()
        val vm = PublishPostViewModel(PublishPostState(null, null, null, null, null), koin.get(), koin.get(), koin.get(), interactor)
        val text = "my first post " + System.nanoTime()
        vm.setTitleAction(text)
        vm.validateAndPublish(ResIdBean.create())
        repeat(100) {
            if (interactor.isSucceeded() || interactor.isFailed()) return@repeat
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); Thread.sleep(50)
        }
        assertTrue(interactor.getCurrentPublishStatus().toString(), interactor.isSucceeded())
        val postId = interactor.getCurrentPost()!!.postId
        val feed = runBlocking { koin.get<GparkApi>().fetchCommunityFeedPage(PostTagFeedRequest.ORDER_TYPE_NEWEST, null, null, null, 20, 1)() }
        assertEquals(text, feed.dataList.first { it.postId == postId }.content)
    }
}
