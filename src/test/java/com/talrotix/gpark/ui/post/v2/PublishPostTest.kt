package com.talrotix.gpark.ui.post.v2

import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.api.GparkApi
import app.cache.local.AppDataStore
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.data.model.post.request.PostTagFeedRequest
import com.talrotix.gpark.ui.main.MainActivity
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import mgs.interactor.AccountStore
import mgs.interactor.PublishPostInteractor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A post written on the publish screen (opened by its postPublish link) reaches the backend and shows in the community feed. */
@RunWith(RobolectricTestRunner::class)
class PublishPostTest {

    @Test
    fun publishedPostShowsInTheCommunityFeed() {
        StartApp.launch()
        val koin = GlobalContext.get()
        runBlocking { koin.get<AccountStore>().register("user" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        koin.get<AppDataStore>().playerCache.hasReadCommunityRule = true
        val text = "my first post " + System.nanoTime()
        val data = """{"content":"$text","clearTopBackFeed":false,"enableOutfitShare":false,"extra":{}}"""
        val link = Uri.parse("gpark://gpark.fun/?action=postPublish&data=" + Uri.encode(data))
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).setData(link)).setup().get()
        var screen: PublishPostFragment? = null
        for (i in 0 until 60) {
            idle()
            screen = main.navHostFragment.childFragmentManager.primaryNavigationFragment as? PublishPostFragment
            if (screen?.binding?.editText?.text?.toString() == text) break
        }
        assertEquals(text, screen!!.binding.editText.text.toString())
        screen.binding.thirdTextView.performClick()
        val interactor = koin.get<PublishPostInteractor>()
        for (i in 0 until 100) {
            if (interactor.isSucceeded() || interactor.isFailed()) break
            idle()
        }
        assertTrue(interactor.getCurrentPublishStatus().toString(), interactor.isSucceeded())
        val postId = interactor.getCurrentPost()!!.postId
        val feed = runBlocking { koin.get<GparkApi>().fetchCommunityFeedPage(PostTagFeedRequest.ORDER_TYPE_NEWEST, null, null, null, 20, 1)() }
        assertEquals(text, feed.dataList.first { it.postId == postId }.content)
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); Thread.sleep(50)
    }
}
