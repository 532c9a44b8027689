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
import app.post.PostRuleDialog
import app.post.card.AddGameCardFrameFragmentDialog
import app.postcard.AddCardItemFragment
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.config.SelectorProviders
import com.talrotix.gpark.R
import com.talrotix.gpark.testing.Backend
import com.talrotix.gpark.testing.drawWindow
import com.talrotix.gpark.testing.touch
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
import com.talrotix.gpark.testing.awaitUntil
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import permission.PermissionType
import java.io.File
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
        // The user taps publish once the typed text is in the page's state; a withState queued at once may run first
        // (Mavericks 3.0.9's store on kotlinx.coroutines 1.9's select, just after the store starts) and publish it empty.
        awaitUntil { vm.snapshotState().content == text }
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

    /**
     * What the user puts on the publish page (text with a topic, two pictures, two games picked in the add-game sheet)
     * stays there when the add-UGC button's picker (UgcSelectFragment) hands back a design, which shows as the post's
     * design card; the published post holds them all.
     */
    @Test
    fun pickedDesignJoinsWhatThePostHolds() {
        val word = "card" + System.nanoTime()
        Backend.put("""{"collection": "games", "items": [{"id": "g-$word", "name": "Castle $word", "packageName": "pkg.$word"},
            {"id": "t-$word", "name": "Tower $word", "packageName": "pkg.t$word"}]}""")
        awaitStartTasks()
        val activity = StartApp.launch() as FragmentActivity
        val koin = GlobalContext.get()
        val account = koin.get<AccountStore>()
        runBlocking { account.register("designer" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        val feedId = "pick" + System.nanoTime()
        Backend.put("""{"collection": "designs", "items": [{"feedId": "$feedId", "uuid": "${account.uuid}", "cover": "http://127.0.0.1/$feedId.png"}]}""")
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        val shown = { host.childFragmentManager.primaryNavigationFragment }
        PostRouter.goPublish(shown()!!, "")
        // First the post rules: their agree button is the only way on to the publish page.
        val rules = { shown()!!.childFragmentManager.findFragmentByTag("PostRuleDialog") as? PostRuleDialog }
        idle { rules()?.dialog?.isShowing == true }
        println("page: " + drawWindow(rules()!!.requireDialog(), "post_rules"))
        touch(find(rules()!!.requireView(), activity.getString(R.string.word_post_rule_agree))!!)
        idle { shown() is PublishPostFragment }
        val publish = shown() as PublishPostFragment
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the buttons take no tap in their first 500 ms of clock
        val topic = "topic$word"
        val text = "my designed post #$topic "
        publish.binding.editText.setText(text)
        publish.binding.recyclerView.getChildAt(0).performClick() // the media list's add tile asks for the media permission first
        idle { shadowOf(activity).lastRequestedPermission != null }
        val asked = shadowOf(activity).lastRequestedPermission!!
        assertEquals(PermissionType.LOCAL_MEDIA.permissions.toList(), asked.requestedPermissions.toList())
        val before = SelectorProviders.getInstance().selectorConfig
        shadowOf(activity.application).grantPermissions(*asked.requestedPermissions) // the user allows it: the picture picker opens
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        idle { SelectorProviders.getInstance().selectorConfig.let { it !== before && it.onResultCallListener != null } }
        val pictures = (1..2).map { i ->
            val file = File(activity.cacheDir, "$word-$i.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
            LocalMedia().apply { path = file.path; mimeType = "image/png"; width = 64; height = 64 }
        }
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(ArrayList(pictures))
        val media = { publish.binding.recyclerView.adapter?.itemCount } // the media list's rows
        idle { media() == 3 } // two pictures and the add tile
        println("page: " + drawWindow(activity, "publish"))

        publish.binding.fifthTextView.performClick() // the add-game button (addTagView)
        idle { publish.childFragmentManager.findFragmentByTag("AddGameCardFrameFragmentDialog")?.childFragmentManager?.fragments?.any { it is AddCardItemFragment } == true }
        val sheet = publish.childFragmentManager.findFragmentByTag("AddGameCardFrameFragmentDialog") as AddGameCardFrameFragmentDialog
        val page = sheet.childFragmentManager.fragments.filterIsInstance<AddCardItemFragment>().first()
        println("page: " + drawWindow(sheet.dialog!!, "add_game_sheet"))
        touch(page.binding.cardNumberInput) // the search box, above the empty related list's cover
        assertTrue(page.binding.cardNumberInput.hasFocus())
        page.binding.cardNumberInput.setText(word)
        page.binding.cardNumberInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idle { find(page.binding.recyclerView, "Castle $word") != null }
        println("page: " + drawWindow(sheet.dialog!!, "add_game_results"))
        touch(rowOf(page.binding.recyclerView, "Castle $word"))
        idle { sheet.binding.cardList.isVisible } // the pick reaches the sheet's state (a Mavericks reducer) first
        // With the picked card shown above them, the results still show and take the second pick.
        println("page: " + drawWindow(sheet.dialog!!, "add_game_picked"))
        page.binding.recyclerView.scrollBy(0, rowOf(page.binding.recyclerView, "Castle $word").height) // the user scrolls on to the second game
        idle { find(page.binding.recyclerView, "Tower $word") != null }
        touch(rowOf(page.binding.recyclerView, "Tower $word"))
        idle { find(sheet.binding.cardList, "Tower $word") != null }
        touch(sheet.binding.titleText) // Confirm: the picked games go to the publish page
        idle { find(publish.binding.secondRecyclerView, "Castle $word") != null } // the card list (cardList)
        println("page: " + drawWindow(activity, "publish_games"))
        assertNull(publish.childFragmentManager.findFragmentByTag("AddGameCardFrameFragmentDialog"))

        publish.binding.sixthTextView.performClick() // the add-UGC button (addUgcView)
        idle { ((shown() as? UgcSelectFragment)?.view as? RecyclerView)?.childCount == 1 }
        println("page: " + drawWindow(activity, "add_ugc"))
        touch((shown()!!.view as RecyclerView).getChildAt(0))
        // Back on the same publish page, with all that was there and the design card.
        idle { shown() === publish && publish.view != null && publish.binding.ugcDesignCardBinding.root.isVisible }
        assertTrue("${shown()}", shown() === publish)
        assertEquals(activity.getString(R.string.ugc_default_title), publish.binding.ugcDesignCardBinding.titleText.text.toString())
        assertEquals(text, publish.binding.editText.text.toString())
        idle { media() == 3 && find(publish.binding.secondRecyclerView, "Castle $word") != null }
        assertEquals(3, media())
        assertTrue(find(publish.binding.secondRecyclerView, "Castle $word") != null)

        val interactor = koin.get<PublishPostInteractor>()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        publish.binding.thirdTextView.performClick() // the publish button
        idle { interactor.isSucceeded() || interactor.isFailed() }
        assertTrue(interactor.getCurrentPublishStatus().toString(), interactor.isSucceeded())
        val postId = interactor.getCurrentPost()!!.postId
        val feed = runBlocking { koin.get<GparkApi>().fetchCommunityFeedPage(PostTagFeedRequest.ORDER_TYPE_NEWEST, null, null, null, 20, 1)() }
        val post = feed.dataList.first { it.postId == postId }
        assertEquals(text, post.content)
        assertEquals(2, post.imageList?.size)
        assertEquals(listOf("g-$word", "t-$word"), post.gameCardList?.map { it.gameId })
        assertEquals(listOf(topic), post.communityTagList?.map { it.tagName })
        assertEquals(feedId, post.ugcDesign?.itemId)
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
