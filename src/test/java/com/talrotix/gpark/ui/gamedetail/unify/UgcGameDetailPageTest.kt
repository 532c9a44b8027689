package com.talrotix.gpark.ui.gamedetail.unify

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.community.comment.ArticleCommentInputDialog
import com.airbnb.mvrx.Mavericks
import com.talrotix.gpark.ui.share.GlobalShareArgs
import java.time.Duration
import share.GlobalShareDialog
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.navigation.UgcRouter
import app.ugc.detail.UgcDetailHalfFragment
import com.talrotix.gpark.R
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import com.talrotix.gpark.testing.Backend
import com.talrotix.gpark.testing.awaitStartTasks
import com.talrotix.gpark.data.model.LoginType
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import mgs.interactor.AccountStore
import org.koin.core.context.GlobalContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import com.talrotix.gpark.testing.drawWindow
import com.talrotix.gpark.testing.touch
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** UGC-DETAIL page: UgcRouter.openUgcDetail (as the UGC list opens it) shows the game the backend holds; its share button shares it, its comment input comments on it. The half sheet (UgcRouter.openUgcDetailHalf, as search and profiles open it) shows the game too. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UgcGameDetailPageTest {

    @Test
    fun theUgcDetailPageShowsTheGame() {
        Backend.put("""{"collection": "games", "items": [{"id": "ugc-8", "name": "Cloud Run", "ugc": true, "author": "u-mia",
            "authorName": "Mia", "description": "Run on clouds"}]}""")
        Backend.put("""{"collection": "users", "items": [{"id": "u-mia", "uuid": "u-mia", "nickname": "Mia"}]}""")
        Backend.put("""{"collection": "operations", "items": [{"id": "op-8", "biz": "game_detail", "bizId": "ugc-8",
            "title": "Cloud cup", "content": "https://example.org/cup", "contentType": "url"}]}""")
        awaitStartTasks()
        val activity = StartApp.launch() as FragmentActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        UgcRouter.openUgcDetail(host.childFragmentManager.primaryNavigationFragment!!, "ugc-8", null, ResIdBean.create())
        shadowOf(Looper.getMainLooper()).idle()
        val screen = host.childFragmentManager.primaryNavigationFragment as UgcGameDetailFragment
        repeat(200) { if (screen.binding.fifthMetaTextView.text.isNullOrEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        assertEquals("Cloud Run", screen.binding.fifthMetaTextView.text.toString())
        assertEquals("Mia", screen.binding.secondMetaTextView.text.toString())
        // The operation card the backend holds for the game shows its title.
        repeat(100) { if (screen.binding.secondRecyclerView.findViewById<TextView>(R.id.infoText)?.text.isNullOrEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        assertEquals("Cloud cup", screen.binding.secondRecyclerView.findViewById<TextView>(R.id.infoText)?.text.toString())
        println("== game ugc: ${drawWindow(activity, "game_ugc")}")
        // The share button opens the share sheet for this game.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        touch(screen.binding.fifthImageView)
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = screen.childFragmentManager.findFragmentByTag("GlobalShareDialog") as GlobalShareDialog
        val shared = sheet.requireArguments().getParcelable<GlobalShareArgs>(Mavericks.KEY_ARG)!!
        assertEquals("ugcDetail", shared.scene)
        assertTrue(shared.raw, shared.raw.contains("Cloud Run"))
        // Shared as a link (by a signed-in player), the page counts the share.
        runBlocking { GlobalContext.get().get<AccountStore>().register("sharer" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        repeat(100) { if (sheet.binding.rv.findViewById<TextView>(R.id.platformName) == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        (sheet.binding.rv.findViewById<TextView>(R.id.platformName)!!.parent as View).performClick()
        repeat(100) { if (screen.binding.eleventhMetaTextView.text.toString() != "1") { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        assertEquals("1", screen.binding.eleventhMetaTextView.text.toString())
        // The author's follow lies over the follow state it reads: a real touch there follows the author.
        touch(screen.binding.secondImageView)
        repeat(100) { if (screen.binding.fourthMetaTextView.text.toString() != screen.getString(R.string.game_follow)) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        assertEquals(screen.getString(R.string.game_follow), screen.binding.fourthMetaTextView.text.toString())
        // A comment typed in the page's comment input is counted on the page.
        screen.binding.firstView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val input = screen.childFragmentManager.findFragmentByTag("ArticleCommentInputDialog") as ArticleCommentInputDialog
        input.binding.commentInput.setText("Soft landing")
        println("== comment input: ${drawWindow(input.requireDialog(), "comment_input")}")
        touch(input.binding.sendIcon)
        repeat(100) { if (screen.binding.fourteenthMetaTextView.text.toString() != "1") { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        assertEquals("1", screen.binding.fourteenthMetaTextView.text.toString())
    }

    @Test
    fun theUgcDetailSheetShowsTheGame() {
        Backend.put("""{"collection": "games", "items": [{"id": "ugc-9", "name": "Sky Hop", "ugc": true, "author": "u-ada",
            "authorName": "Ada", "description": "Hop over skies"}]}""")
        awaitStartTasks()
        val activity = StartApp.launch() as FragmentActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        val page = host.childFragmentManager.primaryNavigationFragment!!
        UgcRouter.openUgcDetailHalf(page, "ugc-9", null, ResIdBean.create())
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = page.childFragmentManager.fragments.filterIsInstance<UgcDetailHalfFragment>().single()
        repeat(200) { if (sheet.binding.gameNameView.text.isNullOrEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        assertEquals("Sky Hop", sheet.binding.gameNameView.text.toString())
        assertEquals("Ada", sheet.binding.userNameView.text.toString())
        println("== ugc half: ${drawWindow(sheet.requireDialog(), "ugc_half")}")
        // The sheet's like, touched where it lies, counts the like.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        touch(sheet.binding.likeIcon)
        repeat(100) { if (sheet.binding.likeCountView.text.toString() != "1") { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        assertEquals("1", sheet.binding.likeCountView.text.toString())
    }
}
