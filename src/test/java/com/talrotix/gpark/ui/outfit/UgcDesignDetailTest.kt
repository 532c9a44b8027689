package com.talrotix.gpark.ui.outfit

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.community.comment.ArticleCommentInputDialog
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.databinding.FragmentUgcDesignDetailBinding
import com.talrotix.gpark.testing.Backend
import com.talrotix.gpark.testing.drawWindow
import com.talrotix.gpark.testing.idleUntil
import com.talrotix.gpark.testing.touch
import com.talrotix.gpark.ui.editor.tab.FullScreenEditorActivity
import com.talrotix.gpark.ui.main.MainActivity
import java.time.Duration
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import mgs.interactor.AccountStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * OUTFIT-DETAIL: a player's design opens from its ugcDesignDetail link and shows its title and the
 * likes the backend stand-in counts for it, with its long description unfolded at first. Real touches reach its
 * controls: the designer's Edit; a visitor's try-on guide, like, try on, comment count, comment input and author.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UgcDesignDetailTest {

    @Test
    fun aDesignOpensFromItsLink() {
        StartApp.launch()
        val account = GlobalContext.get().get<AccountStore>()
        val designer = runBlocking {
            account.register("dd" + System.nanoTime(), "secret1", LoginType.CreateAccount).last()
            account.uuid
        }
        val feedId = "dd" + System.nanoTime()
        Backend.put("""{"collection": "designs", "items": [{"feedId": "$feedId", "uuid": "$designer", "title": "Red Coat $feedId", "comment": "$longText"}]}""")
        Backend.put("""{"collection": "opinions", "values": {"a|design|$feedId": 1, "b|design|$feedId": 1}}""")

        val link = Uri.parse("gpark://gpark.fun/?action=ugcDesignDetail&itemId=$feedId")
        // The designer sees Edit on the page, and a real touch on it opens the design's editor.
        val mine = Robolectric.buildActivity(MainActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).setData(link)).setup().get()
        var own: UgcDesignDetailFragment? = null
        idleUntil {
            own = mine.navHostFragment.childFragmentManager.primaryNavigationFragment as? UgcDesignDetailFragment
            own?.view?.let { FragmentUgcDesignDetailBinding.bind(it).let { b -> b.layoutEdit.isShown && b.textViewTitle.text.toString() == "Red Coat $feedId" } } == true
        }
        println("== my design: ${drawWindow(mine, "design_detail_mine")}")
        touch(FragmentUgcDesignDetailBinding.bind(own!!.requireView()).layoutEdit)
        assertEquals(true, mine.navHostFragment.childFragmentManager.primaryNavigationFragment is UgcDesignEditFragment)

        runBlocking { account.register("dv" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).setData(link)).setup().get()
        var page: UgcDesignDetailFragment? = null
        for (i in 0 until 60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); Thread.sleep(50)
            page = main.navHostFragment.childFragmentManager.primaryNavigationFragment as? UgcDesignDetailFragment
            if (page?.view?.let { FragmentUgcDesignDetailBinding.bind(it).textViewLikes1.text.toString() == "2" } == true) break
        }
        val shown = FragmentUgcDesignDetailBinding.bind((page ?: throw AssertionError("the design page did not open")).requireView())
        assertEquals("Red Coat $feedId", shown.textViewTitle.text.toString())
        assertEquals("2", shown.textViewLikes1.text.toString())
        assertEquals(longText, shown.expandableText.text.toString())
        // A visitor who does not own the design is shown the try-on guide first; a touch on it puts it away.
        println("== design's guide: ${drawWindow(main, "design_detail_guide")}")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the controls' click guard (the test clock starts at 100 ms)
        touch(shown.maskingLayout)
        assertEquals(View.GONE, shown.maskingLayout.visibility)
        println("== design: ${drawWindow(main, "design_detail")}")

        // A real touch on the like counts the visitor's like.
        touch(shown.layoutLike)
        idleUntil { shown.textViewLikes1.text.toString() == "3" }
        assertEquals("3", shown.textViewLikes1.text.toString())
        // Try on opens the design in the full-screen editor.
        touch(shown.layoutTryOn)
        assertEquals(FullScreenEditorActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
        // The comment count opens the comment input, as the page's input does.
        touch(shown.layoutComment)
        (page!!.childFragmentManager.findFragmentByTag("ArticleCommentInputDialog") as ArticleCommentInputDialog).dismissNow()

        // A comment typed in the page's input goes to the backend and shows in the page's list.
        touch(shown.textViewCommentInput)
        val input = page!!.childFragmentManager.findFragmentByTag("ArticleCommentInputDialog") as ArticleCommentInputDialog
        input.binding.commentInput.setText("Nice stitching $feedId")
        touch(input.binding.sendIcon)
        for (i in 0 until 60) {
            if (shows(shown.epoxyList, "Nice stitching $feedId")) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); Thread.sleep(50)
        }
        assertEquals(true, shows(shown.epoxyList, "Nice stitching $feedId"))
        // The author's name and picture open the author's page.
        input.dismissNow()
        touch(shown.layoutUser)
        assertEquals(false, main.navHostFragment.childFragmentManager.primaryNavigationFragment is UgcDesignDetailFragment)
    }

    private val longText = "Wool and silk, stitched by hand over a week. ".repeat(8)

    private fun shows(view: View, text: String): Boolean =
        (view is TextView && view.text.toString() == text) || (view is ViewGroup && (0 until view.childCount).any { shows(view.getChildAt(it), text) })
}
