package com.talrotix.gpark.ui.aibot.detail

import android.os.Looper
import androidx.fragment.app.DialogFragment
import app.account.AccPwdV7Dialog
import androidx.recyclerview.widget.RecyclerView
import com.talrotix.gpark.testing.awaitSteady
import com.talrotix.gpark.testing.awaitUntil
import editor.home2.EditorHomeFragmentV3
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.talrotix.gpark.R
import com.talrotix.gpark.databinding.ItemDrabeRoAllBinding
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.testing.Backend
import com.talrotix.gpark.testing.awaitStartTasks
import com.talrotix.gpark.testing.drawView
import com.talrotix.gpark.testing.drawWindow
import com.talrotix.gpark.testing.find
import com.talrotix.gpark.testing.touch
import android.graphics.Rect
import org.robolectric.annotation.GraphicsMode
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.talrotix.gpark.data.model.LoginType
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import mgs.interactor.AccountStore
import org.junit.Assert.assertEquals
import org.koin.core.context.GlobalContext
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import router.BotRouter
import java.net.URL

/** AIBOT-DETAIL: a bot's page, opened as the chat opens it, shows the bot the backend holds and counts its reviews. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AiBotDetailTest {

    @Test
    fun botDetailShowsTheBot() {
        Backend.put("""{"collection": "bots", "items": [{"id": "bot-7", "botId": "bot-7", "name": "Luna",
            "description": "Talks about the stars", "createTime": 1, "creator": "u-bot-7-maker"}]}""")
        Backend.put("""{"collection": "replies", "items": [{"id": "r-bot-7", "replyId": "r-bot-7", "commentId": "c-bot-7",
            "uid": "u-bot-7-maker", "content": "She thanks you", "replyTime": 3}]}""")
        Backend.put("""{"collection": "comments", "items": [{"id": "c-bot-7", "commentId": "c-bot-7", "moduleTypeCode": 5,
            "moduleContentId": "bot-7", "uid": "u-bot-7-fan", "content": "Knows every constellation", "score": 5,
            "commentTime": 2}, {"id": "c-bot-7b", "commentId": "c-bot-7b", "moduleTypeCode": 5, "moduleContentId": "bot-7",
            "uid": "u-bot-7-pal", "content": "Kind", "score": 4, "commentTime": 1}]}""")
        awaitStartTasks()
        val activity = StartApp.launch() as FragmentActivity
        runBlocking { GlobalContext.get().get<AccountStore>().register("fan" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        BotRouter.openBotDetail(host.childFragmentManager.primaryNavigationFragment!!, "bot-7", "bot-7", "4")
        shadowOf(Looper.getMainLooper()).idle()
        val screen = host.childFragmentManager.primaryNavigationFragment as AiBotDetailFragment
        repeat(100) { if (screen.binding.textName.text.isNullOrEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        assertEquals("Luna", screen.binding.textName.text.toString())
        assertEquals("Talks about the stars", screen.binding.textDesc.text.toString())
        // Below it, its review list shows the bot's review from the backend.
        val reviews = screen.childFragmentManager.findFragmentById(screen.binding.frameBottom.id) as AiBotDetailReviewListFragment
        val list = reviews.binding.reviewList
        val shown = { texts(list).contains("Knows every constellation") }
        // (the review comes in above the list's footer: the list is scrolled to its start)
        repeat(100) { if (!shown()) { list.scrollToPosition(0); shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        assertTrue(shown())
        // The page counts the bot's two reviews (its own load, apart from the list's).
        awaitUntil { screen.binding.textLabel.text.toString() == "2" }
        assertEquals("2", screen.binding.textLabel.text.toString())
        // The maker's reply under the review: its more button opens the menu, its reply button the reply input, its avatar the maker's page.
        // The list loads again once the user's own review is known: take the reply's row that stays.
        val reply = awaitSteady { (0 until list.childCount).firstNotNullOfOrNull { list.getChildAt(it).findViewById<RecyclerView>(R.id.reviewAllRecyclerView)?.getChildAt(0) } }
        assertTrue(texts(reply).contains("She thanks you"))
        println(drawWindow(activity, "ai_bot_detail"))
        scrollTo(reply.findViewById<View>(R.id.replyButton)!!)
        println(drawWindow(activity, "ai_bot_detail_reviews"))
        reply.findViewById<View>(R.id.replyMore)!!.performClick()
        val menu = shadowOf(activity.application).latestPopupWindow!!
        assertTrue(menu.isShowing)
        println(drawView(menu.contentView.rootView, "ai_bot_review_menu"))
        menu.dismiss()
        touch(reply.findViewById<View>(R.id.replyButton)!!)
        awaitUntil { reviews.childFragmentManager.findFragmentByTag("ReplyCommentDialog") != null }
        reviews.childFragmentManager.findFragmentByTag("ReplyCommentDialog")!!.let { (it as DialogFragment).dismissNow() }
        reply.findViewById<View>(R.id.replyAvatar)!!.performClick()
        awaitUntil { host.childFragmentManager.primaryNavigationFragment is EditorHomeFragmentV3 }
        assertTrue(host.childFragmentManager.primaryNavigationFragment is EditorHomeFragmentV3)
    }

    /** A review's own avatar opens its writer's page, and again back on the bot's page, whose views are made anew. */
    @Test
    fun aReviewsAvatarOpensItsWritersPage() {
        Backend.put("""{"collection": "bots", "items": [{"id": "bot-9", "botId": "bot-9", "name": "Orion", "createTime": 1}]}""")
        Backend.put("""{"collection": "comments", "items": [{"id": "c-bot-9", "commentId": "c-bot-9", "moduleTypeCode": 5,
            "moduleContentId": "bot-9", "uid": "u-bot-9-fan", "content": "Bright and kind", "score": 5, "commentTime": 2}]}""")
        awaitStartTasks()
        val activity = StartApp.launch() as FragmentActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        BotRouter.openBotDetail(host.childFragmentManager.primaryNavigationFragment!!, "bot-9", "bot-9", "4")
        shadowOf(Looper.getMainLooper()).idle()
        val screen = host.childFragmentManager.primaryNavigationFragment as AiBotDetailFragment
        val list = (screen.childFragmentManager.findFragmentById(screen.binding.frameBottom.id) as AiBotDetailReviewListFragment).binding.reviewList
        val review = { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { texts(it).contains("Bright and kind") } }
        awaitUntil { list.scrollToPosition(0); review() != null }
        ItemDrabeRoAllBinding.bind(review()!!).reviewBinding.avatarImage.performClick()
        awaitUntil { host.childFragmentManager.primaryNavigationFragment is EditorHomeFragmentV3 }
        assertTrue(host.childFragmentManager.primaryNavigationFragment is EditorHomeFragmentV3)
        activity.onBackPressedDispatcher.onBackPressed()
        val listAgain = { (screen.childFragmentManager.findFragmentById(screen.binding.frameBottom.id) as AiBotDetailReviewListFragment).binding.reviewList }
        val reviewAgain = { listAgain().let { l -> (0 until l.childCount).map { l.getChildAt(it) }.firstOrNull { texts(it).contains("Bright and kind") } } }
        awaitUntil { screen.view != null && listAgain().let { it.scrollToPosition(0); reviewAgain() != null } }
        ItemDrabeRoAllBinding.bind(reviewAgain()!!).reviewBinding.avatarImage.performClick()
        awaitUntil { host.childFragmentManager.primaryNavigationFragment is EditorHomeFragmentV3 }
        assertTrue(host.childFragmentManager.primaryNavigationFragment is EditorHomeFragmentV3)
    }

    /**
     * Signed out, a touch on a review to answer it first asks for an account and password; a field left with its text
     * keeps its full hint while the other is empty.
     */
    @Test
    fun theAccountFormKeepsAFilledFieldsHint() {
        Backend.put("""{"collection": "bots", "items": [{"id": "bot-5", "botId": "bot-5", "name": "Nova", "createTime": 1}]}""")
        Backend.put("""{"collection": "comments", "items": [{"id": "c-bot-5", "commentId": "c-bot-5", "moduleTypeCode": 5,
            "moduleContentId": "bot-5", "uid": "u-bot-5-fan", "content": "Glows at night", "score": 5, "commentTime": 2}]}""")
        awaitStartTasks()
        val activity = StartApp.launch() as FragmentActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        BotRouter.openBotDetail(host.childFragmentManager.primaryNavigationFragment!!, "bot-5", "bot-5", "4")
        shadowOf(Looper.getMainLooper()).idle()
        val screen = host.childFragmentManager.primaryNavigationFragment as AiBotDetailFragment
        val reviews = screen.childFragmentManager.findFragmentById(screen.binding.frameBottom.id) as AiBotDetailReviewListFragment
        val list = reviews.binding.reviewList
        val review = { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { texts(it).contains("Glows at night") } }
        awaitUntil { list.scrollToPosition(0); review() != null }
        ItemDrabeRoAllBinding.bind(review()!!).reviewBinding.expandableText.performClick()
        val form = { reviews.childFragmentManager.findFragmentByTag("AccPwdV7Fragment") as? AccPwdV7Dialog }
        awaitUntil { form()?.view != null }
        val b = form()!!.binding
        // The password typed and left for the empty account: its hint stays full.
        b.accountInput.requestFocus()
        b.passwordInput.setText("secret1")
        awaitUntil { b.passwordLayout.hint == activity.getString(R.string.passwordHint) }
        b.passwordInput.requestFocus()
        b.accountInput.requestFocus()
        assertEquals(activity.getString(R.string.passwordHint), b.passwordLayout.hint.toString())
        // The account typed, the password emptied, and the account left: its hint stays full.
        b.accountInput.setText("fan5")
        b.passwordInput.setText("")
        awaitUntil { b.passwordLayout.hint == activity.getString(R.string.passwordHintEmpty) }
        b.passwordInput.requestFocus()
        assertEquals(activity.getString(R.string.accountHint), b.accountLayout.hint.toString())
    }

    /** My own review of the bot, deleted from its more menu, leaves the page. */
    @Test
    fun myDeletedReviewLeavesThePage() {
        Backend.put("""{"collection": "bots", "items": [{"id": "bot-6", "botId": "bot-6", "name": "Lyra", "createTime": 1}]}""")
        awaitStartTasks()
        val activity = StartApp.launch() as FragmentActivity
        val me = runBlocking { GlobalContext.get().get<AccountStore>().run { register("fan" + System.nanoTime(), "secret1", LoginType.CreateAccount).last(); uuid } }
        Backend.put("""{"collection": "comments", "items": [{"id": "c-bot-6", "commentId": "c-bot-6", "moduleTypeCode": 5,
            "moduleContentId": "bot-6", "uid": "$me", "content": "Sings well", "score": 5, "commentTime": 2}]}""")
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        BotRouter.openBotDetail(host.childFragmentManager.primaryNavigationFragment!!, "bot-6", "bot-6", "4")
        shadowOf(Looper.getMainLooper()).idle()
        val screen = host.childFragmentManager.primaryNavigationFragment as AiBotDetailFragment
        val reviews = screen.childFragmentManager.findFragmentById(screen.binding.frameBottom.id) as AiBotDetailReviewListFragment
        val list = reviews.binding.reviewList
        val review = { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { texts(it).contains("Sings well") } }
        awaitUntil { list.scrollToPosition(0); review() != null && reviews.binding.myReviewLayout.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, reviews.binding.myReviewLayout.visibility)
        ItemDrabeRoAllBinding.bind(review()!!).reviewBinding.imageThree.performClick()
        reviews.popupBinding.metaTextView1.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = activity.supportFragmentManager.findFragmentByTag("showDeleteEvaluationConfirmDialog") as DialogFragment
        find(confirm.requireView(), activity.getString(R.string.confirmText))!!.performClick()
        awaitUntil { reviews.binding.myReviewLayout.visibility != View.VISIBLE }
        assertEquals(View.GONE, reviews.binding.myReviewLayout.visibility)
    }

    /** Following the bot from its page lasts: the page opened again says Followed, with one follower. */
    @Test
    fun followingTheBotLasts() {
        Backend.put("""{"collection": "bots", "items": [{"id": "bot-8", "botId": "bot-8", "name": "Vega", "createTime": 1}]}""")
        awaitStartTasks()
        val activity = StartApp.launch() as FragmentActivity
        runBlocking { GlobalContext.get().get<AccountStore>().register("fan" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        val open = {
            BotRouter.openBotDetail(host.childFragmentManager.primaryNavigationFragment!!, "bot-8", "bot-8", "4")
            shadowOf(Looper.getMainLooper()).idle()
            (host.childFragmentManager.primaryNavigationFragment as AiBotDetailFragment).also { screen ->
                repeat(100) { if (screen.binding.textName.text.isNullOrEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
            }
        }
        val followed = activity.getString(R.string.followed)
        val page = open()
        scrollTo(page.binding.textStatus)
        println(drawWindow(activity, "ai_bot_detail_follow"))
        touch(page.binding.textStatus)
        repeat(100) { if (page.binding.textStatus.text.toString() != followed) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        // The page says Followed as the follow goes out: the backend keeps it before the page is opened again.
        val me = GlobalContext.get().get<AccountStore>().uuid
        awaitUntil { URL("${Backend.baseUrl}__stub/get?collection=rel").readText().contains("$me|AiBot|bot-8") }
        page.findNavController().navigateUp()
        val again = open()
        assertEquals(followed, again.binding.textStatus.text.toString())
        assertEquals("1", again.binding.textCount.text.toString())
    }

    /** Scrolls the page until [view] lies on screen, as a user scrolls to it. */
    private fun scrollTo(view: View) {
        shadowOf(Looper.getMainLooper()).idle()
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
