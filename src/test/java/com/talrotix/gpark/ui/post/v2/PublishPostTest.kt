package com.talrotix.gpark.ui.post.v2

import android.os.Looper
import app.api.GparkApi
import app.cache.local.AppDataStore
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.data.model.post.request.PostTagFeedRequest
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.postcard.CommunityFeedTabFragment
import com.talrotix.gpark.R
import com.talrotix.gpark.ui.main.MainFragment
import com.talrotix.gpark.ui.main.MainTab
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import mgs.interactor.AccountStore
import mgs.interactor.PublishPostInteractor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A post written on the publish screen (opened from the feed tab's publish entrance) reaches the backend and shows in the community feed. */
@RunWith(RobolectricTestRunner::class)
class PublishPostTest {

    @Test
    fun publishedPostShowsInTheCommunityFeed() {
        val activity = StartApp.launch() as FragmentActivity
        val koin = GlobalContext.get()
        runBlocking { koin.get<AccountStore>().register("user" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        koin.get<AppDataStore>().playerCache.hasReadCommunityRule = true
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        val main = host.childFragmentManager.primaryNavigationFragment as MainFragment
        main.binding.tabLayout.getTabAt(main.shownTabs.indexOf(MainTab.feedTab()))!!.select()
        idle()
        val feedTab = main.childFragmentManager.findFragmentByTag(MainTab.feedTab().name) as CommunityFeedTabFragment
        feedTab.binding.publishEntrance.root.performClick()
        var screen: PublishPostFragment? = null
        for (i in 0 until 40) {
            idle()
            screen = host.childFragmentManager.primaryNavigationFragment as? PublishPostFragment
            if (screen?.view != null) break
        }
        val text = "my first post " + System.nanoTime()
        screen!!.binding.editText.setText(text)
        idle()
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
