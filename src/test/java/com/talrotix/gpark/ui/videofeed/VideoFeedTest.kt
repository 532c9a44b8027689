package com.talrotix.gpark.ui.videofeed

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.api.GparkApi
import app.community.comment.ArticleCommentInputDialog
import com.talrotix.gpark.R
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.data.model.post.PostCommentListRequestBody
import com.talrotix.gpark.data.model.post.PostMediaResource
import com.talrotix.gpark.data.model.post.PostReplyListRequestBody
import com.talrotix.gpark.data.model.videofeed.common.Reply
import com.talrotix.gpark.ui.profile.HeProfileFragment
import editor.home2.EditorHomeFragmentV3
import videofeed.comment.CommentAdapter
import com.talrotix.gpark.data.model.post.PublishPostRequest
import com.talrotix.gpark.databinding.ItemVideoFeedCommentBinding
import com.talrotix.gpark.databinding.ItemVideofeedCommentReplyBinding
import com.talrotix.gpark.testing.Backend
import com.talrotix.gpark.ui.gamedetail.unify.PgcGameDetailFragment
import com.talrotix.gpark.ui.main.MainActivity
import com.talrotix.gpark.ui.main.MainFragment
import com.talrotix.gpark.ui.main.MainTab
import com.talrotix.gpark.ui.videofeed.comment.VideoFeedCommentSheet
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import mgs.interactor.AccountStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import com.talrotix.gpark.testing.drawWindow
import com.talrotix.gpark.testing.touch
import com.talrotix.gpark.testing.texts
import com.talrotix.gpark.testing.find as findExactly
import app.dialogmanager.SimpleListDialog
import com.talrotix.gpark.ui.dialog.ConfirmDialog
import com.talrotix.gpark.ui.reportBlock.ReportReasonDialog
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import share.GlobalShareDialog
import java.time.Duration

/** The video tab: a video's comment button shows the backend's comments on it; its share button shares the backend's link to it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VideoFeedTest {

    @Test
    fun commentSheetShowsTheVideosComment() {
        var postId = ""
        val (feed, page) = openVideoPage { postId = it }
        val sheetShowing = { check: (VideoFeedCommentSheet) -> Boolean ->
            waitFor { (feed.childFragmentManager.findFragmentByTag("VideoFeedCommentSheet") as? VideoFeedCommentSheet)?.takeIf { it.view != null && check(it) } } }
        // A video with no comments: the sheet says so over its list.
        page.findViewById<View>(R.id.linearOne)!!.performClick()
        val empty = feed.getString(R.string.no_comment)
        val sheet = sheetShowing { it.binding.loadingView.isShown && find(it.binding.loadingView, empty) != null }
        assertTrue("the comment sheet does not say \"$empty\"", sheet != null)
        println(drawWindow(sheet!!.dialog!!, "video-comments-none"))

        // A comment written in the sheet's input (its entry is not under that message) goes to the backend and heads the sheet's list.
        val mine = "my comment " + System.nanoTime()
        touch(sheet.binding.tvCommentInput)
        val input = sheet.childFragmentManager.findFragmentByTag("ArticleCommentInputDialog") as ArticleCommentInputDialog
        input.binding.commentInput.setText(mine)
        touch(input.binding.sendIcon)
        assertTrue("the comment sheet does not show \"$mine\"", waitFor { find(sheet.binding.rvComments, mine) } != null)

        // An older comment with 4 replies; reopened, the sheet shows its first 2 under it and a bar to load the rest.
        val cid = "vc" + System.nanoTime()
        Backend.put("""{"collection": "comments", "items": [{"id": "$cid", "commentId": "$cid", "moduleTypeCode": 1,
            "moduleContentId": "$postId", "uid": "u$cid", "content": "which game?", "commentTime": 1000, "top": false}]}""")
        Backend.put("""{"collection": "replies", "items": [${(1..4).joinToString { """{"id": "$cid-$it", "replyId": "$cid-$it",
            "commentId": "$cid", "uid": "u$cid", "content": "answer $it", "replyTime": $it}""" }}]}""")

        // Opened again, the sheet shows the backend's comments on the video.
        sheet.dismiss()
        page.findViewById<View>(R.id.linearOne)!!.performClick()
        val again = sheetShowing { it !== sheet && find(it.binding.rvComments, mine) != null }
        assertTrue("the comment sheet does not show \"$mine\" again", again != null)
        println(drawWindow(again!!.dialog!!, "video-comments"))

        // The rows on the list's screen as it is scrolled to each in turn; the expand word names the replies left.
        val list = again.binding.rvComments
        fun row(text: String) = (0 until list.adapter!!.itemCount).firstNotNullOfOrNull {
            list.scrollToPosition(it); shadowOf(Looper.getMainLooper()).idle(); find(list, text)?.takeIf { v -> v.isShown }
        }
        val expand = row(feed.getString(R.string.EXPAND_COUNT_FORMAT, "2"))
        assertTrue("the replies' bar does not offer 2 more", expand != null && row("answer 2") != null && row("answer 3") == null)
        println(drawWindow(again.dialog!!, "video-comments-replies"))
        touch(row(feed.getString(R.string.EXPAND_COUNT_FORMAT, "2"))!!)
        assertTrue("the other replies did not load", waitFor { row("answer 4") } != null && row("answer 1") != null)
        // A touch on a row's like view likes the comment, then the reply (the count shows 1 and the backend keeps it); a second touch unlikes it.
        val api = GlobalContext.get().get<GparkApi>()
        fun kept(text: String) = runBlocking { api.fetchPostComments(PostCommentListRequestBody(1, postId, PostCommentListRequestBody.QUERY_TYPE_RECENT,
            20, 1, 4, PostReplyListRequestBody.QUERY_OLDEST, null, null))() }.dataList!!.first { it.commentId == cid }
            .let { c -> if (c.content == text) c.likeCount else c.replyCommonPage!!.dataList!!.first { it.content == text }.likeCount }
        val comment = { v: View -> ItemVideoFeedCommentBinding.bind(v).let { it.shapeUserHeadIv to it.tvZanNum } }
        val reply = { v: View -> ItemVideofeedCommentReplyBinding.bind(v).let { it.shapeUserHeadIv to it.tvPraiseNum } }
        for (n in 1L downTo 0L) {
            for ((text, views) in listOf("which game?" to comment, "answer 1" to reply)) {
                val at = { views(list.findContainingItemView(row(text)!!)!!) }
                touch(at().first)
                assertTrue("\"$text\" does not show $n likes", waitFor { at().second.takeIf { it.text.toString() == "$n" } } != null)
                assertTrue("the backend does not keep $n likes on \"$text\"", kept(text) == n)
            }
            if (n == 1L) println(drawWindow(again.dialog!!, "video-comments-liked"))
        }
        touch(row(feed.getString(R.string.word_collapse_replies))!!)
        assertTrue("Collapse did not hide the replies", waitFor { row(feed.getString(R.string.EXPAND_COUNT_FORMAT, "4"))?.takeIf { row("answer") == null } } != null)

        // The comment's reply control opens the input aimed at it; the reply sent shows under it and the backend keeps it.
        val answer = "try Reef Run " + System.nanoTime()
        touch(list.findContainingItemView(row("which game?")!!)!!.findViewById<View>(R.id.user_head_iv)!!)
        val replyInput = waitFor { again.childFragmentManager.findFragmentByTag("ArticleCommentInputDialog") as? ArticleCommentInputDialog }!!
        replyInput.binding.commentInput.setText(answer)
        println(drawWindow(replyInput.dialog!!, "video-comments-reply-input"))
        touch(replyInput.binding.sendIcon)
        val sent = waitFor { row(answer) }
        assertTrue("the reply does not show under its comment", sent != null &&
            (list.getChildViewHolder(list.findContainingItemView(sent)!!).let { (list.adapter as CommentAdapter).getItem(it.bindingAdapterPosition) } as Reply).owner.playerComment.commentId == cid)
        val kept = runBlocking { GlobalContext.get().get<GparkApi>().fetchPostReplies(PostReplyListRequestBody(20, cid, PostReplyListRequestBody.QUERY_OLDEST))() }
        assertTrue("the backend does not keep the reply", kept.dataList.orEmpty().any { it.content == answer })

        // A reply's author control opens that player's page.
        Backend.put("""{"collection": "users", "items": [{"id": "u$cid", "uuid": "u$cid", "nickname": "Quinn"}]}""")
        touch(list.findContainingItemView(row("answer 1")!!)!!.findViewById<View>(R.id.user_head_iv)!!)
        val main = feed.requireActivity() as MainActivity
        val profile = waitFor { (main.navHostFragment.childFragmentManager.primaryNavigationFragment as? EditorHomeFragmentV3)
            ?.childFragmentManager?.fragments?.firstOrNull() as? HeProfileFragment }
        assertTrue("the page of u$cid is not shown", profile?.uuid == "u$cid")
        println(drawWindow(main, "video-comments-reply-author"))
    }

    @Test
    fun commentMenuReportsOthersAndDeletesOwn() {
        val n = System.nanoTime()
        val (theirs, mine) = "their comment $n" to "my comment $n"
        var postId = ""
        val (feed, page) = openVideoPage { id ->
            postId = id
            val me = GlobalContext.get().get<AccountStore>().uuid
            Backend.put("""{"collection": "comments", "items": [${listOf("u$n" to theirs, me to mine).joinToString { (uid, text) ->
                """{"id": "c$uid", "commentId": "c$uid", "moduleTypeCode": 1, "moduleContentId": "$id", "uid": "$uid", "content": "$text", "commentTime": 1000, "top": false}""" }}]}""")
        }
        touch(page.findViewById(R.id.linearOne)!!)
        val sheet = waitFor { (feed.childFragmentManager.findFragmentByTag("VideoFeedCommentSheet") as? VideoFeedCommentSheet)?.takeIf { it.view != null && find(it.binding.rvComments, mine) != null } }!!
        val list = sheet.binding.rvComments
        fun menu() = waitFor { sheet.childFragmentManager.fragments.filterIsInstance<SimpleListDialog>().firstOrNull { it.view != null && !it.isRemoving } }!!

        // Another player's comment: a touch on it opens the menu, whose Report opens the report reasons.
        touch(find(list, theirs)!!)
        val their = menu()
        assertTrue(texts(their.binding.root).toString(), findExactly(their.binding.root, "Report") != null && findExactly(their.binding.root, "Delete") == null)
        println(drawWindow(their.dialog!!, "video-comment-menu"))
        touch(findExactly(their.binding.root, "Report")!!)
        val main = feed.requireActivity() as MainActivity
        val report = waitFor { main.navHostFragment.childFragmentManager.fragments.filterIsInstance<ReportReasonDialog>().firstOrNull { it.view != null } }
        assertTrue("Report did not open the report reasons", report != null)
        println(drawWindow(report!!.requireDialog(), "video-comment-report"))
        report.dismiss()

        // The player's own comment: the menu offers Delete; confirmed, the comment leaves the list, the count and the backend.
        touch(find(list, mine)!!)
        val own = menu()
        assertTrue(texts(own.binding.root).toString(), findExactly(own.binding.root, "Report") == null)
        touch(findExactly(own.binding.root, "Delete")!!)
        val confirm = waitFor { sheet.childFragmentManager.fragments.filterIsInstance<ConfirmDialog>().firstOrNull()?.view }!!
        touch(findExactly(confirm, "Delete")!!)
        assertTrue("the deleted comment is still listed", waitFor { true.takeIf { find(list, mine) == null } } == true && find(list, theirs) != null)
        assertEquals("1", sheet.binding.tvCommentCount.text.toString())
        val left = runBlocking { GlobalContext.get().get<GparkApi>().fetchPostComments(PostCommentListRequestBody(1, postId, 1, 20, 1, 0, PostReplyListRequestBody.QUERY_OLDEST, null, null))() }
        assertEquals(listOf(theirs), left.dataList.orEmpty().map { it.content })
    }

    @Test
    fun commentSheetLoadsTheNextPage() {
        // 25 comments, "comment 01" the newest: the first page holds 01 to 20.
        val (feed, page) = openVideoPage { postId ->
            Backend.put("""{"collection": "comments", "items": [${(1..25).joinToString { """{"id": "$postId-$it", "commentId": "$postId-$it",
                "moduleTypeCode": 1, "moduleContentId": "$postId", "uid": "u$postId", "content": "comment ${"%02d".format(it)}", "commentTime": ${1000 - it}, "top": false}""" }}]}""")
        }
        touch(page.findViewById(R.id.linearOne)!!)
        val sheet = waitFor { (feed.childFragmentManager.findFragmentByTag("VideoFeedCommentSheet") as? VideoFeedCommentSheet)?.takeIf { it.view != null && find(it.binding.rvComments, "comment 01") != null } }!!
        // Scrolled to its end, the list loads the next page: comments 21 to 25 follow 20, each once.
        val list = sheet.binding.rvComments
        assertTrue("comment 25 does not show at the list's end", waitFor { list.scrollToPosition(list.adapter!!.itemCount - 1); find(list, "comment 25")?.takeIf { it.isShown } } != null)
        println(drawWindow(sheet.dialog!!, "video-comments-next-page"))
        val shown = (20..25).filter { list.scrollToPosition(it - 1); shadowOf(Looper.getMainLooper()).idle(); find(list, "comment %02d".format(it))?.isShown == true }
        assertTrue("comments shown: $shown of 20..25; rows ${(list.adapter as CommentAdapter).data.size}", shown.size == 6 && (list.adapter as CommentAdapter).data.size == 25)
    }

    @Test
    fun shareSheetCopiesTheVideosLink() {
        var postId = ""
        val (feed, page) = openVideoPage { postId = it }
        // The share button ignores taps in its first 500 ms of test clock (it starts at 100 ms).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        page.findViewById<View>(R.id.linearThree)!!.performClick()
        val sheet = waitFor { feed.childFragmentManager.findFragmentByTag("GlobalShareDialog") as? GlobalShareDialog }!!
        val link = waitFor { sheet.view?.let { find(it, feed.getString(R.string.share_link)) } }!!
        (link.parent as View).performClick()
        val clipboard = feed.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val url = waitFor { clipboard.primaryClip?.getItemAt(0)?.text?.toString() }
        assertTrue("the copied link is $url", url?.contains("postId=$postId&") == true)
    }

    @Test
    fun theVideosGameRowOpensTheGamePage() {
        val gameId = "vg" + System.nanoTime()
        Backend.put("""{"collection": "games", "items": [{"id": "$gameId", "name": "Reef Run", "packageName": "pkg.$gameId"}]}""")
        val (feed, page) = openVideoPage(PostMediaResource(1, gameId, null, gameId = gameId)) {}
        // The game row shows the game's name; the video's comment count stays in its comment control.
        assertTrue("the game row shows ${texts(page.findViewById(R.id.gameInfo)!!)}", find(page.findViewById(R.id.gameInfo)!!, "Reef Run") != null)
        assertTrue("the comment control shows ${texts(page.findViewById(R.id.linearOne)!!)}",
            find(page.findViewById(R.id.linearOne)!!, feed.getString(R.string.zeroComments)) != null)
        page.findViewById<View>(R.id.gameInfo)!!.performClick()
        val main = feed.requireActivity() as MainActivity
        assertTrue(waitFor { main.navHostFragment.childFragmentManager.primaryNavigationFragment as? PgcGameDetailFragment } != null)
    }

    @Test
    fun progressBarDragsOnlyWhileHeld() {
        val (feed, _) = openVideoPage {}
        val bar = feed.binding.floatingProgress
        fun send(action: Int) {
            val event = MotionEvent.obtain(0, 0, action, bar.width * 0.75f, 0f, 0)
            bar.dispatchTouchEvent(event)
            event.recycle()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Pressed and moved, the bar is being dragged; released, it is not.
        send(MotionEvent.ACTION_DOWN)
        send(MotionEvent.ACTION_MOVE)
        assertTrue("the page is not dragging while the bar is held", feed.viewModel.getState().isDragging)
        send(MotionEvent.ACTION_UP)
        assertTrue("the page is still dragging after the bar is released", !feed.viewModel.getState().isDragging)
    }

    /** Publishes a video post (with [game] as its game card; then [withPost] on its id), opens the video tab and returns the tab and the page that shows the video. */
    private fun openVideoPage(game: PostMediaResource? = null, withPost: suspend (String) -> Unit): Pair<VideoFeedFragment, View> {
        StartApp.launch()
        val koin = GlobalContext.get()
        val text = "video " + System.nanoTime()
        runBlocking {
            koin.get<AccountStore>().register("vf" + System.nanoTime(), "secret1", LoginType.CreateAccount).last()
            val video = PostMediaResource(PostMediaResource.TYPE_VIDEO, "http://127.0.0.1/v.mp4", "http://127.0.0.1/v.jpg")
            withPost(koin.get<GparkApi>().publishPost(PublishPostRequest("", text, PublishPostRequest.VERSION_PLAIN_TEXT,
                listOf(video), listOfNotNull(game), null, null, null, null, null, true, null)).data!!.postId!!)
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val home = main.navHostFragment.childFragmentManager.primaryNavigationFragment as MainFragment
        home.binding.tabLayout.getTabAt(home.shownTabs.indexOf(MainTab.videoTab()))!!.select()
        val feed = waitFor { home.childFragmentManager.fragments.firstOrNull { it is VideoFeedFragment && it.isVisible && it.view?.let { v -> find(v, text) } != null } }
            as VideoFeedFragment
        println("== video: ${drawWindow(main, "video")}")
        var page = find(feed.requireView(), text)!!.parent as View
        while (page.findViewById<View>(R.id.linearOne) == null) page = page.parent as View
        return feed to page
    }

    private fun <T> waitFor(get: () -> T?): T? {
        for (i in 0 until 60) {
            get()?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); Thread.sleep(50)
        }
        return get()
    }

    private fun find(view: View, text: String): View? = when (view) {
        is TextView -> view.takeIf { it.text?.toString()?.contains(text) == true }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }
}
