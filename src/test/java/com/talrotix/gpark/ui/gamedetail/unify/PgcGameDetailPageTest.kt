package com.talrotix.gpark.ui.gamedetail.unify

import android.content.Context
import android.content.Intent
import com.talrotix.gpark.testing.rowWith
import com.talrotix.gpark.testing.touch
import com.talrotix.gpark.testing.find
import app.dialogmanager.SimpleListDialog
import com.talrotix.gpark.ui.dialog.ConfirmDialog
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import com.airbnb.mvrx.Mavericks
import com.talrotix.gpark.ui.share.GlobalShareArgs
import share.GlobalShareDialog
import app.community.comment.ArticleCommentInputDialog
import app.community.comment.ArticleCommentInputDialogParams
import app.lifecycle2.decodeParams
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.navigation.GameDetailRouter
import com.talrotix.gpark.R
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import com.talrotix.gpark.testing.Backend
import com.talrotix.gpark.ui.imgpre.ImgPreDialogFragment
import imgpreview.ImgPreDialogFragmentArgs
import com.talrotix.gpark.testing.awaitStartTasks
import java.time.Duration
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
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/** GAME-DETAIL page: GameDetailRouter (as the gameDetail deep link opens it) shows the PGC game the backend holds. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PgcGameDetailPageTest {

    private fun openGame(gameId: String, json: String): PgcGameDetailFragment {
        Backend.put(json)
        awaitStartTasks()
        val activity = StartApp.launch() as FragmentActivity
        // The page takes the detail only while the device reports a network.
        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        return route(activity, gameId)
    }

    private fun route(activity: FragmentActivity, gameId: String): PgcGameDetailFragment {
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        GameDetailRouter.openGameDetail(host.childFragmentManager.primaryNavigationFragment!!, gameId, ResIdBean.create(), "pkg.$gameId")
        shadowOf(Looper.getMainLooper()).idle()
        return host.childFragmentManager.primaryNavigationFragment as PgcGameDetailFragment
    }

    private fun waitFor(done: () -> Boolean) = repeat(200) { if (!done()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(50) } }

    @Test
    fun theGameDetailPageShowsTheGame() {
        Backend.put("""{"collection": "comments", "items": [
            {"id": "pgc-31-c1", "commentId": "pgc-31-c1", "moduleTypeCode": 2, "moduleContentId": "pgc-31", "uid": "u-ann", "content": "Fast", "commentTime": 1},
            {"id": "pgc-31-c2", "commentId": "pgc-31-c2", "moduleTypeCode": 2, "moduleContentId": "pgc-31", "uid": "u-bo", "content": "Fun", "commentTime": 2}]}""")
        val screen = openGame("pgc-31", """{"collection": "games", "items": [{"id": "pgc-31", "name": "Harbor Dash", "author": "u-lee",
            "authorName": "Lee", "description": "Race the docks", "packageName": "pkg.pgc-31"}]}""")
        waitFor { !screen.binding.fifthMetaTextView.text.isNullOrEmpty() }
        assertEquals("Harbor Dash", screen.binding.fifthMetaTextView.text.toString())
        assertEquals("Lee", screen.binding.secondMetaTextView.text.toString())
        // The reviews under the game are counted once their first page has come.
        waitFor { screen.binding.fourteenthMetaTextView.text.toString() == "2" }
        assertEquals("2", screen.binding.fourteenthMetaTextView.text.toString())
        println("== game pgc: ${drawWindow(screen.requireActivity(), "game_pgc")}")
        // A review's row, touched where it lies on the page, opens the input for a reply to it (type 2; the page's own entry gives 1).
        var review: View? = null
        waitFor { review = rowWith(screen.binding.firstRecyclerView, "Fast"); review != null }
        touch(review!!)
        val reply = screen.childFragmentManager.findFragmentByTag("ArticleCommentInputDialog") as ArticleCommentInputDialog
        assertEquals(2, reply.requireArguments().decodeParams(ArticleCommentInputDialogParams::class.java).type)
        reply.dismiss()
        // The share button opens the share sheet for this game.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        touch(screen.binding.fifthImageView)
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = screen.childFragmentManager.findFragmentByTag("GlobalShareDialog") as GlobalShareDialog
        assertEquals("pgcDetail", sheet.requireArguments().getParcelable<GlobalShareArgs>(Mavericks.KEY_ARG)!!.scene)
        // Its tiles show the link and the system share; the system one hands the game's link to the chooser.
        runBlocking { GlobalContext.get().get<AccountStore>().register("sharer" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        fun tile(title: Int) = rowWith(sheet.binding.rv, sheet.getString(title))
        waitFor { tile(R.string.share_link) != null && tile(R.string.more) != null }
        assertTrue(tile(R.string.share_link) != null)
        tile(R.string.more)!!.performClick()
        waitFor { shadowOf(screen.requireActivity()).peekNextStartedActivity() != null }
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(screen.requireActivity()).nextStartedActivity?.action)
    }

    /** A review's picture, as the backend keeps it, opens in the image preview. */
    @Test
    fun aReviewsPictureOpensInThePreview() {
        val id = "pgc-pic-" + System.nanoTime()
        Backend.put("""{"collection": "comments", "items": [{"id": "$id-c", "commentId": "$id-c", "moduleTypeCode": 2, "moduleContentId": "$id",
            "uid": "u-ann", "content": "Look", "commentTime": 1, "mediaList": [{"resourceType": 3, "resourceValue": "http://127.0.0.1/$id.png",
            "resourceWidth": 1, "resourceHeight": 1}]}]}""")
        val screen = openGame(id, """{"collection": "games", "items": [{"id": "$id", "name": "Pier Hop", "packageName": "pkg.$id"}]}""")
        var picture: View? = null
        waitFor { picture = screen.binding.firstRecyclerView.findViewById<View>(R.id.cardView)?.takeIf { it.isVisible }; picture != null }
        picture!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val preview = screen.requireActivity().supportFragmentManager.findFragmentByTag("img_pre") as ImgPreDialogFragment
        assertEquals(listOf("http://127.0.0.1/$id.png"), ImgPreDialogFragmentArgs.fromBundle(preview.requireArguments()).imgUrls.toList())
    }

    /** A like goes to the backend, and the count and the heart shown are the ones the backend then reports. */
    @Test
    fun likingTheGameCountsTheLike() {
        val id = "pgc-like-" + System.nanoTime()
        val screen = openGame(id, """{"collection": "games", "items": [{"id": "$id", "name": "Kite Run", "packageName": "pkg.$id"}]}""")
        runBlocking { GlobalContext.get().get<AccountStore>().register("liker" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        waitFor { screen.binding.tenthMetaTextView.text.toString() == "0" }
        assertEquals("0", screen.binding.tenthMetaTextView.text.toString())
        // Past the like button's click guard (500 ms from the clock's start).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        screen.binding.thirdImageView.performClick()
        waitFor { screen.binding.tenthMetaTextView.text.toString() == "1" }
        assertEquals("1", screen.binding.tenthMetaTextView.text.toString())
        println("== game pgc liked: ${drawWindow(screen.requireActivity(), "game_pgc_liked")}")
        // The heart stays liked: the page opened again takes the like state from the backend.
        val again = route(screen.requireActivity(), id)
        waitFor { again.binding.lottieAnimationView.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, again.binding.lottieAnimationView.visibility)
        assertEquals(View.INVISIBLE, again.binding.sixthImageView.visibility)
    }

    private fun shows(view: View, text: String): Boolean =
        (view is TextView && view.text.toString() == text) || (view is ViewGroup && (0 until view.childCount).any { shows(view.getChildAt(it), text) })

    /** A comment typed in the page's comment input goes to the backend and shows in the page's list. */
    @Test
    fun aCommentTypedInTheInputShowsInTheList() {
        val id = "pgc-say-" + System.nanoTime()
        val screen = openGame(id, """{"collection": "games", "items": [{"id": "$id", "name": "Bay Loop", "packageName": "pkg.$id"}]}""")
        runBlocking { GlobalContext.get().get<AccountStore>().register("sayer" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        waitFor { screen.binding.firstView.isVisible }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        screen.binding.firstView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val input = screen.childFragmentManager.findFragmentByTag("ArticleCommentInputDialog") as ArticleCommentInputDialog
        input.binding.commentInput.setText("Smooth loop")
        touch(input.binding.sendIcon)
        waitFor { screen.binding.fourteenthMetaTextView.text.toString() == "1" && shows(screen.binding.firstRecyclerView, "Smooth loop") }
        assertEquals("1", screen.binding.fourteenthMetaTextView.text.toString())
        assertEquals(true, shows(screen.binding.firstRecyclerView, "Smooth loop"))

        // Long pressed, the player's own comment offers Delete in its menu; confirmed, it leaves the list.
        rowWith(screen.binding.firstRecyclerView, "Smooth loop")!!.performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        val menu = screen.childFragmentManager.fragments.filterIsInstance<SimpleListDialog>().first()
        touch(find(menu.binding.root, "Delete")!!)
        val confirm = screen.childFragmentManager.fragments.filterIsInstance<ConfirmDialog>().first()
        touch(find(confirm.requireView(), "Delete")!!)
        waitFor { !shows(screen.binding.firstRecyclerView, "Smooth loop") }
        assertEquals(false, shows(screen.binding.firstRecyclerView, "Smooth loop"))
    }

    /** A launch that fails (this game has no launch details on the backend) tells the user why. */
    @Test
    fun aFailedLaunchSaysWhy() {
        val id = "pgc-fail-" + System.nanoTime()
        val screen = openGame(id, """{"collection": "games", "items": [{"id": "$id", "name": "Reef Run", "type": 4, "packageName": "pkg.$id"}]}""")
        waitFor { screen.binding.fifthMetaTextView.text.toString() == "Reef Run" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        ShadowToast.reset()
        screen.binding.downloadButton.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(ShadowToast.getTextOfLatestToast().orEmpty().isNotBlank())
    }
}
