package app.conversation

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.api.GparkApi
import app.navigation.MainNavigator
import com.ly123.tes.mgs.quavonia.IResultListener
import com.ly123.tes.mgs.quavonia.QuavoNia
import com.ly123.tes.mgs.quavonia.message.TextMessage
import com.ly123.tes.mgs.quavonia.model.Conversation
import com.ly123.tes.mgs.quavonia.model.Message
import com.talrotix.gpark.R
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.data.model.post.PostCommentRequestBody
import com.talrotix.gpark.data.model.post.PublishPostRequest
import com.talrotix.gpark.ui.im.activities.SysDetailListFragment
import com.talrotix.gpark.testing.awaitStartTasks
import com.talrotix.gpark.testing.awaitUntil
import com.tencent.imsdk.v2.V2TIMManager
import com.talrotix.gpark.testing.Backend
import com.talrotix.gpark.testing.list
import com.talrotix.gpark.testing.drawWindow
import com.talrotix.gpark.testing.rowWith
import com.talrotix.gpark.testing.touch
import com.talrotix.gpark.ui.notice.editor.EditorNoticeListFragment
import app.notice.BaseNoticeFragment
import com.talrotix.gpark.ui.notice.operation.OperationNoticeListFragment
import com.talrotix.gpark.ui.notice.post.PostNoticeFragment
import com.talrotix.gpark.ui.im.conversation.IMConversationFragment
import com.talrotix.gpark.ui.main.MainActivity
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import sysmessage.SysMessageAdapter
import java.time.Duration

/**
 * The conversation link opens a private conversation with another user; a text typed and sent goes
 * through the IM (stand-in) and shows; the message center then lists that conversation, and the other user,
 * signed in later, finds the message in theirs. The groupNotification link opens the message center with the
 * user's notice groups above.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ConversationTest {

    @Test
    fun aSentTextShowsInTheConversationAndTheMessageCenterListsIt() {
        awaitStartTasks()
        StartApp.launch()
        val accounts = GlobalContext.get().get<AccountStore>()
        val otherLogin = "imb" + System.nanoTime()
        val (other, otherName) = runBlocking {
            accounts.register(otherLogin, "secret1", LoginType.CreateAccount).last()
            accounts.uuid to accounts.getUserInfoFlow().value?.nickname.orEmpty()
        }
        assertTrue(otherName.isNotEmpty())
        // Signing up logs the IM in as the new user, with the IM login the server hands out.
        runBlocking { accounts.register("ima" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        awaitUntil { V2TIMManager.getInstance().loginUser == accounts.uuid } // the IM signs in in the background

        val link = Uri.parse("gpark://gpark.fun/?action=conversation&otherUid=$other&otherUserName=$otherName")
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).setData(link)).setup().get()
        val chat = await<IMConversationFragment>(main) { it.view != null }
        assertTrue(shows(chat.requireView(), otherName))

        val text = "hello " + System.nanoTime()
        chat.requireView().findViewById<TextView>(R.id.messageInputId)!!.text = text
        touch(chat.requireView().findViewById<View>(R.id.sendButtonId)!!)
        await<IMConversationFragment>(main) { shows(it.requireView(), text) }
        println("page: " + drawWindow(main, "conversation"))

        var stored: List<Message>? = null
        QuavoNia.getHistoryMessages(other, Conversation.ConversationType.PRIVATE, "", 0, object : IResultListener {
            override fun onSuccess(messages: List<Message>?) { stored = messages }
            override fun onError(msg: String?) = throw AssertionError(msg)
        })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(text, (stored?.firstOrNull()?.content as? TextMessage)?.content)
        assertEquals(accounts.uuid, stored?.firstOrNull()?.senderUserId) // sent as the user signed up: the IM logged them in

        MainNavigator.openMessageCenter(chat)
        await<ConversationListFragment>(main) { it.view?.let { v -> shows(v, otherName) && shows(v, text) } == true }
        println("page: " + drawWindow(main, "message_center"))

        // Signed in later as the other user, their conversation with the sender holds the message too.
        val sender = accounts.uuid
        runBlocking { accounts.loginByAccount(otherLogin, "secret1", LoginType.ExistAccount).last() }
        var received: List<Message>? = null
        awaitUntil {
            QuavoNia.getHistoryMessages(sender, Conversation.ConversationType.PRIVATE, "", 0, object : IResultListener {
                override fun onSuccess(messages: List<Message>?) { received = messages }
                override fun onError(msg: String?) = Unit
            })
            received?.firstOrNull() != null
        }
        assertEquals(text, (received?.firstOrNull()?.content as? TextMessage)?.content)
        assertEquals(sender, received?.firstOrNull()?.senderUserId)
    }

    @Test
    fun twoCommentsShowAsOneNoticeGroupWhoseTapListsThem() {
        awaitStartTasks()
        StartApp.launch()
        val accounts = GlobalContext.get().get<AccountStore>()
        val api = GlobalContext.get().get<GparkApi>()
        val me = "poster" + System.nanoTime()
        val comments = listOf("nice post " + System.nanoTime(), "really nice " + System.nanoTime())
        runBlocking {
            accounts.register(me, "secret1", LoginType.CreateAccount).last()
            val postId = api.publishPost(PublishPostRequest("", "my post", PublishPostRequest.VERSION_PLAIN_TEXT,
                null, null, null, null, null, null, null, null, null)).data!!.postId!!
            accounts.register("commenter" + System.nanoTime(), "secret1", LoginType.CreateAccount).last()
            comments.forEach { api.submitPostComment(PostCommentRequestBody(it, 1, postId))() }
            accounts.loginByAccount(me, "secret1", LoginType.ExistAccount).last()
        }

        val link = Uri.parse("gpark://gpark.fun/?action=groupNotification")
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).setData(link)).setup().get()
        var group: View? = null
        await<ConversationListFragment>(main) { screen ->
            val rows = screen.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
            group = (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { row ->
                row.findViewById<TextView>(R.id.requestsFourthLabel)?.text?.toString() == "New comment"
            }
            group != null
        }
        assertEquals("2", group!!.findViewById<TextView>(R.id.requestsThirdLabel)!!.text.toString())
        assertTrue(group!!.findViewById<TextView>(R.id.requestsSecondLabel)!!.text.toString() in comments)

        group!!.performClick()
        val notices = await<SysDetailListFragment>(main) { it.view != null && (it.binding.recyclerView.adapter as? ConcatAdapter)?.adapters?.first()?.itemCount == 2 }
        assertEquals(comments.toSet(),
            ((notices.binding.recyclerView.adapter as ConcatAdapter).adapters.first() as SysMessageAdapter).snapshot().map { it?.content?.content }.toSet())
    }

    /**
     * The message center lists the creation, operation and post notices the backend keeps for the user, each with
     * its newest notice and marked unread; a tap on each opens its type's notices.
     */
    @Test
    fun eachNoticeTypeIsListedUnreadAndOpensItsNotices() {
        awaitStartTasks()
        StartApp.launch()
        val accounts = GlobalContext.get().get<AccountStore>()
        runBlocking { accounts.register("notified" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        val now = System.currentTimeMillis()
        Backend.put("""{"collection": "informs", "items": [
            {"owner": "${accounts.uuid}", "resType": 2, "content": "your game was liked", "sendTimeLong": $now, "notifyType": "ARCHIVE_LIKE", "archiveId": "g1"},
            {"owner": "${accounts.uuid}", "resType": 3, "content": "your post was liked", "sendTimeLong": $now, "notifyType": "LIKE_POST", "postItem": {"postId": "p1"}}]}""")
        Backend.put("""{"collection": "notices", "items": [{"id": 7, "name": "new season", "description": "it starts", "createTime": $now, "timeStart": $now}]}""")

        val link = Uri.parse("gpark://gpark.fun/?action=groupNotification")
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).setData(link)).setup().get()
        for ((title, content, page) in listOf(
            Triple(R.string.NOTICE_TYPE1_TEXT, "your game was liked", EditorNoticeListFragment::class.java),
            Triple(R.string.NOTICE_DEFAULT_TEXT, "new season", OperationNoticeListFragment::class.java),
            Triple(R.string.NOTICE_TYPE3_TEXT, "your post was liked", PostNoticeFragment::class.java))) {
            var row: View? = null
            await<ConversationListFragment>(main) { screen ->
                row = rowWith(screen.binding.recyclerView, screen.getString(title))
                row?.findViewById<TextView>(R.id.viewIdConversationTextFirst)?.text?.toString() == content
            }
            assertEquals(View.VISIBLE, row!!.findViewById<View>(R.id.viewIdMetaText)!!.visibility)
            row!!.performClick()
            // The page lists the notice: on screen, or in its list (a notice page's row may not be laid out yet).
            await<Fragment>(main) { it.javaClass == page && (it.view?.let { v -> shows(v, content) } == true ||
                (it as? BaseNoticeFragment)?.adapter?.snapshot()?.any { n -> n?.editorNotice?.content == content || n?.systemNotice?.name == content } == true) }
            main.onBackPressedDispatcher.onBackPressed()
        }
    }

    /** Each operation notice opened is read on the backend: the row's badge stays while one is unread and goes with the last. */
    @Test
    fun openingEachOperationNoticeClearsTheBadgeWithTheLast() {
        awaitStartTasks()
        StartApp.launch()
        val accounts = GlobalContext.get().get<AccountStore>()
        val api = GlobalContext.get().get<GparkApi>()
        runBlocking { accounts.register("reader" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        val now = System.currentTimeMillis()
        Backend.put("""{"collection": "notices", "items": [{"id": 7, "name": "new season", "createTime": $now, "timeStart": $now},
            {"id": 8, "name": "new map", "createTime": ${now - 1}, "timeStart": ${now - 1}}]}""")
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(),
            MainActivity::class.java).setData(Uri.parse("gpark://gpark.fun/?action=groupNotification"))).setup().get()
        for ((name, unread) in listOf("new map" to 1, "new season" to 0)) {
            var row: View? = null
            await<ConversationListFragment>(main) { screen ->
                row = rowWith(screen.binding.recyclerView, screen.getString(R.string.NOTICE_DEFAULT_TEXT)); row != null }
            assertEquals(View.VISIBLE, row!!.findViewById<View>(R.id.viewIdMetaText)!!.visibility)
            row!!.performClick()
            var notice: View? = null
            await<OperationNoticeListFragment>(main) { notice = it.view?.let { v -> list(v) }?.let { l -> rowWith(l, name) }; notice != null }
            notice!!.performClick()
            awaitUntil { runBlocking { api.fetchSystemNotifications(1, 20).data }?.count { !it.isRead } == unread }
            assertEquals(unread, runBlocking { api.fetchSystemNotifications(1, 20).data }?.count { !it.isRead })
            main.onBackPressedDispatcher.onBackPressed()
        }
        await<ConversationListFragment>(main) { screen -> rowWith(screen.binding.recyclerView, screen.getString(R.string.NOTICE_DEFAULT_TEXT))
            ?.findViewById<View>(R.id.viewIdMetaText)?.visibility == View.GONE }
    }

    private inline fun <reified F : Fragment> await(main: MainActivity, done: (F) -> Boolean): F {
        var screen: F? = null
        for (i in 0 until 60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); Thread.sleep(50)
            screen = main.navHostFragment.childFragmentManager.primaryNavigationFragment as? F
            if (screen != null && done(screen)) return screen
            // The list is scrolled through to reach each row.
            screen?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.let { it.scrollToPosition(i % maxOf(1, it.adapter?.itemCount ?: 1)) }
        }
        throw AssertionError("${F::class.simpleName} not shown as expected: " + screen?.view?.let { texts(it) })
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun shows(view: View, text: String) = texts(view).any { it.contains(text) }
}
