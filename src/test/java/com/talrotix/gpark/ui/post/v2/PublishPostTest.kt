package com.talrotix.gpark.ui.post.v2

import android.os.Looper
import android.view.View
import androidx.core.view.isVisible
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.api.GparkApi
import app.cache.local.AppDataStore
import app.post.card.AddGameCardFrameFragmentDialog
import app.postcard.AddCardItemFragment
import com.talrotix.gpark.R
import com.talrotix.gpark.testing.Backend
import com.talrotix.gpark.testing.drawWindow
import router.PostRouter
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.data.model.post.request.PostTagFeedRequest
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import mgs.interactor.AccountStore
import mgs.interactor.PublishPostInteractor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import com.talrotix.gpark.testing.awaitStartTasks
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** A post written on the publish screen goes through the publish interactor to the backend and shows in the community feed. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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

    /** The publish page's add-game button opens the add-card sheet; a searched game picked there shows as the post's card. */
    @Test
    fun pickedGameShowsAsThePostsCard() {
        val word = "card" + System.nanoTime()
        Backend.put("""{"collection": "games", "items": [{"id": "g-$word", "name": "Castle $word"}]}""")
        awaitStartTasks()
        val activity = StartApp.launch() as FragmentActivity
        GlobalContext.get().get<AppDataStore>().playerCache.hasReadCommunityRule = true // the rule dialog is another job
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        PostRouter.goPublish(host.childFragmentManager.primaryNavigationFragment!!, "")
        idle { host.childFragmentManager.primaryNavigationFragment is PublishPostFragment }
        val publish = host.childFragmentManager.primaryNavigationFragment as PublishPostFragment
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the button takes no tap in its first 500 ms of clock
        println("page: " + drawWindow(activity, "publish"))
        publish.binding.fifthTextView.performClick() // the add-game button (addTagView)
        idle { publish.childFragmentManager.findFragmentByTag("AddGameCardFrameFragmentDialog")?.childFragmentManager?.fragments?.any { it is AddCardItemFragment } == true }
        val sheet = publish.childFragmentManager.findFragmentByTag("AddGameCardFrameFragmentDialog") as AddGameCardFrameFragmentDialog
        val page = sheet.childFragmentManager.fragments.filterIsInstance<AddCardItemFragment>().first()
        page.binding.cardNumberInput.setText(word)
        page.binding.cardNumberInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idle { find(page.binding.recyclerView, "Castle $word") != null }
        rowOf(page.binding.recyclerView, "Castle $word").performClick()
        idle { sheet.binding.cardList.isVisible } // the pick reaches the sheet's state (a Mavericks reducer) first
        sheet.binding.titleText.performClick()
        idle { find(publish.binding.secondRecyclerView, "Castle $word") != null } // the card list (cardList)
        assertNull(publish.childFragmentManager.findFragmentByTag("AddGameCardFrameFragmentDialog"))
    }

    /** The publish page's add-UGC button lists my designs (UgcSelectFragment); the one tapped shows as the post's design card. */
    @Test
    fun pickedDesignShowsAsThePostsDesignCard() {
        awaitStartTasks()
        val activity = StartApp.launch() as FragmentActivity
        val account = GlobalContext.get().get<AccountStore>()
        runBlocking { account.register("designer" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        val feedId = "pick" + System.nanoTime()
        Backend.put("""{"collection": "designs", "items": [{"feedId": "$feedId", "uuid": "${account.uuid}", "cover": "http://127.0.0.1/$feedId.png"}]}""")
        GlobalContext.get().get<AppDataStore>().playerCache.hasReadCommunityRule = true
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        val shown = { host.childFragmentManager.primaryNavigationFragment }
        PostRouter.goPublish(shown()!!, "")
        idle { shown() is PublishPostFragment }
        val publish = shown() as PublishPostFragment
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the button takes no tap in its first 500 ms of clock
        publish.binding.sixthTextView.performClick() // the add-UGC button (addUgcView)
        idle { ((shown() as? UgcSelectFragment)?.view as? RecyclerView)?.childCount == 1 }
        (shown()!!.view as RecyclerView).getChildAt(0).performClick()
        idle { (shown() as? PublishPostFragment)?.takeIf { it !== publish }?.view?.let { it.isVisible } == true }
        val card = (shown() as PublishPostFragment).binding.ugcDesignCardBinding
        idle { card.root.isVisible }
        assertEquals(activity.getString(R.string.ugc_default_title), card.titleText.text.toString())
    }

    private fun idle(done: () -> Boolean) {
        repeat(100) { if (done()) return; shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(30) }
        assertTrue("not reached in time", done())
    }

    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun rowOf(list: RecyclerView, text: String): View = list.findContainingItemView(find(list, text)!!)!!
}
