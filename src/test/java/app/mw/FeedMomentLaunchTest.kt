package app.mw

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.api.GparkApi
import app.post.recommend.TagCommunityFeedFragment
import com.airbnb.mvrx.Mavericks
import com.evrivel.ue4.GameActivity
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.data.model.post.PostMomentCard
import com.talrotix.gpark.data.model.post.PublishPostRequest
import com.talrotix.gpark.testing.startGameHost
import com.talrotix.gpark.ui.post.feed.tag.TagCommunityFeedFragmentArgs
import java.time.Duration
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import mgs.interactor.AccountStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.talrotix.gpark.testing.find
import com.talrotix.gpark.testing.list

/**
 * A post's moment card in the community feed: tapping it launches the card's game through
 * TSLaunchWrapper (TSLaunch, with the start-scene overlay) and the engine starts it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, instrumentedPackages = ["com.evrivel.ue4"])
class FeedMomentLaunchTest {

    class TabHost : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
            FrameLayout(inflater.context).apply { id = View.generateViewId() }
    }

    @Test
    fun tappingAMomentCardStartsItsGame() {
        val (app, received) = startGameHost("""[{"id": "3307", "code": "3307", "name": "Lagoon",
            "packageName": "com.game.lagoon", "expand": "{\"version\": \"1.0\", \"gameId\": \"3307\"}"}]""")
        Mavericks.initialize(app)
        val koin = GlobalContext.get()
        val name = "Lagoon moment " + System.nanoTime()
        runBlocking {
            koin.get<AccountStore>().register("moment" + System.nanoTime(), "secret1", LoginType.CreateAccount).last()
            koin.get<GparkApi>().publishPost(PublishPostRequest("", "a moment", PublishPostRequest.VERSION_PLAIN_TEXT,
                null, null, null, null, null, listOf(PostMomentCard(1, null, "5", "3307", name)), null, null, null))
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = TabHost()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val page = TagCommunityFeedFragment.newInstance(TagCommunityFeedFragmentArgs(null, "newest", "newest"))
        host.childFragmentManager.beginTransaction().add(host.requireView().id, page).commitNow()

        var card: View? = null
        // The feed's items fill its height each, so the list is scrolled through to reach the post's foot.
        var position = 0
        awaitUntil {
            card = find(page.requireView(), name)
            if (card == null) list(page.requireView())?.let { rv -> rv.scrollToPosition(position++ % maxOf(1, rv.adapter?.itemCount ?: 1)) }
            card != null
        }
        assertTrue("the feed shows no moment card \"$name\": ${texts(page.requireView())}", card != null)
        // The card's text sits in the moment view, whose root takes the tap.
        var clickable: View = card!!
        while (!clickable.hasOnClickListeners()) clickable = clickable.parent as View
        clickable.performClick()

        awaitUntil { "ue.action.event.mw.entergamesucceeded" in received && shadowOf(app).peekNextStartedActivity() != null }
        assertTrue("$received", "ue.action.event.mw.entergamesucceeded" in received)
        assertEquals(GameActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text?.toString().orEmpty())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun awaitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }
}
