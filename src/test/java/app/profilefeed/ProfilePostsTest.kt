package app.profilefeed

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.api.GparkApi
import app.navigation.ChatSettingNavigator
import app.profile.ProfileTab
import com.talrotix.gpark.R
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.testing.awaitStartTasks
import com.talrotix.gpark.ui.profile.HeProfileFragment
import com.talrotix.gpark.data.model.post.PublishPostRequest
import com.airbnb.mvrx.Success
import com.talrotix.gpark.data.model.post.CommunityFeedWrapper
import com.talrotix.gpark.ui.post.feed.profile.ProfileCommunityFeedModelState
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import mgs.interactor.AccountStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import com.talrotix.gpark.testing.shows

/** Another player's profile: its posts tab lists the post that player published. */
@RunWith(RobolectricTestRunner::class)
class ProfilePostsTest {

    @Test
    fun profilePostsTabListsThePlayersPost() {
        awaitStartTasks() // the start's account check signs a visitor in; sign up after it
        val activity = StartApp.launch() as FragmentActivity
        val koin = GlobalContext.get()
        val account = koin.get<AccountStore>()
        val text = "profile post " + System.nanoTime()
        val friend = runBlocking {
            account.register("poster" + System.nanoTime(), "secret1", LoginType.CreateAccount).last()
            koin.get<GparkApi>().publishPost(
                PublishPostRequest("", text, PublishPostRequest.VERSION_PLAIN_TEXT, null, null, null, null, null, null, null, null, null)
            )
            val uuid = account.uuid
            account.register("reader" + System.nanoTime(), "secret1", LoginType.CreateAccount).last()
            uuid
        }
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        ChatSettingNavigator.openUserProfile(host.childFragmentManager.primaryNavigationFragment!!, friend, "test")
        shadowOf(Looper.getMainLooper()).idle()
        val tabs = (host.childFragmentManager.primaryNavigationFragment as HeProfileFragment).binding.tabLayout
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.tag == ProfileTab.POSTS }.select() // the clothes tab comes first
        var posts: Fragment? = null
        for (i in 0 until 60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); Thread.sleep(50)
            posts = host.childFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments
                ?.firstOrNull { it is ProfileCommunityFeedFragment }
            if (posts?.view?.let { shows(it, text) } == true) break
        }
        assertTrue("the posts tab does not show \"$text\"", posts?.view?.let { shows(it, text) } == true)
    }

    /** A refresh loads page 1 again, so the load-more after it asks for page 2, however far the tab was paged. */
    @Test
    fun refreshRestartsPaging() {
        val page = Success(CommunityFeedWrapper(emptyList(), 0, false))
        val paged = ProfileCommunityFeedModelState().mergeFeedResult(page).mergeFeedResult(page)
        assertEquals(2, paged.setFeedResult(page).nextPage)
    }
}
