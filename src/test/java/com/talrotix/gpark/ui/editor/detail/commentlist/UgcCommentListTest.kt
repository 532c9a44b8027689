package com.talrotix.gpark.ui.editor.detail.commentlist

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.norvatia.NorvaTiaDialog
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.databinding.DialogNorvaTiaBinding
import com.talrotix.gpark.databinding.FragmentUgcCommentListBinding
import com.talrotix.gpark.testing.Backend
import com.talrotix.gpark.ui.main.MainActivity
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import com.talrotix.gpark.testing.drawWindow
import com.talrotix.gpark.testing.touch
import com.talrotix.gpark.testing.awaitUntil
import com.talrotix.gpark.testing.texts
import com.talrotix.gpark.testing.find

/**
 * UGC-COMMENT: a player-made game's comment list opens from its ugcCommentList link and shows the
 * comments the backend stand-in holds for the game, with their count; a reply typed to a comment
 * shows under it; its Collapse hides the replies, its Sort hot sorts by likes.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UgcCommentListTest {

    @Test
    fun aUgcGamesCommentsOpenFromTheLink() {
        StartApp.launch()
        val account = GlobalContext.get().get<AccountStore>()
        runBlocking { account.register("ugcl" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        val game = "ugc-list-" + System.nanoTime()
        Backend.put("""{"collection": "games", "items": [{"id": "$game", "name": "Lava Run", "ugc": true, "author": "${account.uuid}"}]}""")
        Backend.put("""{"collection": "comments", "items": [{"id": "$game-c1", "commentId": "$game-c1", "moduleTypeCode": 3,
            "moduleContentId": "$game", "uid": "${account.uuid}", "content": "great map", "commentTime": 1000, "top": false}]}""")

        val link = Uri.parse("gpark://gpark.fun/?action=ugcCommentList&gameId=$game")
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).setData(link)).setup().get()
        var page: UgcCommentListFragment? = null
        for (i in 0 until 60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); Thread.sleep(50)
            page = main.navHostFragment.childFragmentManager.primaryNavigationFragment as? UgcCommentListFragment
            if (page?.view?.let { "great map" in texts(it) } == true) break
        }
        val shown = page ?: throw AssertionError("the comment list did not open")
        assertTrue(texts(shown.requireView()).toString(), "great map" in texts(shown.requireView()))
        assertEquals("1", FragmentUgcCommentListBinding.bind(shown.requireView()).textView2.text.toString())

        // A tap on the comment opens the reply input; the reply sent shows under the comment.
        var row: View = find(shown.requireView(), "great map")!!
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val input = DialogNorvaTiaBinding.bind((shown.childFragmentManager.findFragmentByTag("NorvaTiaDialog") as NorvaTiaDialog).requireView())
        input.editText.setText("thanks")
        input.textView.performClick()
        // The rows are tall; the list is scrolled through to read them all.
        val list = FragmentUgcCommentListBinding.bind(shown.requireView()).recyclerView
        fun rows() = (0 until (list.adapter?.itemCount ?: 0)).flatMap {
            list.scrollToPosition(it); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); texts(list)
        }
        for (i in 0 until 60) {
            if ("thanks" in rows()) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); Thread.sleep(50)
        }
        assertTrue(rows().toString(), "thanks" in rows())

        // The comment's Collapse, touched, hides its replies and offers Expand.
        val collapse = (0 until list.adapter!!.itemCount).firstNotNullOf {
            list.scrollToPosition(it); shadowOf(Looper.getMainLooper()).idle(); find(list, "Collapse")?.takeIf { v -> v.isShown }
        }
        println(drawWindow(main, "ugc-comments-replied"))
        touch(collapse)
        awaitUntil { "thanks" !in rows() && "Expand" in rows() } // the list's view model sets its state off the main thread
        assertTrue(rows().toString(), "thanks" !in rows() && "Expand" in rows())
        println(drawWindow(main, "ugc-comments-collapsed"))

        // Sort hot, touched, sorts by likes (type 3), which the sort label then names.
        val binding = FragmentUgcCommentListBinding.bind(shown.requireView())
        touch(find(shown.requireView(), "Sort hot")!!)
        awaitUntil { binding.textView4.text.toString() == "Sort hot" }
        assertEquals("Sort hot", binding.textView4.text.toString())
        assertTrue(!binding.textView5.isShown && !binding.textView6.isShown)
        println(drawWindow(main, "ugc-comments-sorted"))
    }
}
