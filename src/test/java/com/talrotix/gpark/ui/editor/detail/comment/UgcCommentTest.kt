package com.talrotix.gpark.ui.editor.detail.comment

import android.os.Looper
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import app.navigation.NavigationHelper
import com.airbnb.mvrx.asMavericksArgs
import com.talrotix.gpark.R
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.data.model.post.PostComment
import com.talrotix.gpark.databinding.FragmentUgcCommentBinding
import com.talrotix.gpark.ui.main.MainActivity
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import mgs.interactor.AccountStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * UGC-COMMENT: signed in, I open a player-made game's comment page by its destination (as
 * UgcRouter does), write and send a comment; the backend stand-in keeps it and its id comes back
 * to the page that opened the screen, which closes.
 */
@RunWith(RobolectricTestRunner::class)
class UgcCommentTest {

    @Test
    fun writeACommentOnAUgcGame() {
        val activity = StartApp.launch() as MainActivity
        val account = GlobalContext.get().get<AccountStore>()
        val signedUp = runBlocking { account.register("ugc" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        assertTrue("$signedUp", account.isLogin())
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        val home = host.childFragmentManager.primaryNavigationFragment!!
        var sent: PostComment? = null
        host.childFragmentManager.setFragmentResultListener(UgcCommentFragment.REQUEST_KEY, home) { _, b ->
            @Suppress("DEPRECATION")
            sent = b.getParcelable(UgcCommentFragment.REQUEST_KEY)
        }

        NavigationHelper.navigate(home, R.id.ugc_comment, UgcCommentArgs("ugc-42").asMavericksArgs())
        shadowOf(Looper.getMainLooper()).idle()
        val page = host.childFragmentManager.primaryNavigationFragment as UgcCommentFragment
        val binding = FragmentUgcCommentBinding.bind(page.requireView())
        (binding.editText as EditText).setText("nice map")
        // The send button takes taps from half a second after boot (SystemClock.elapsedRealtime).
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        binding.textView.performClick()

        val end = System.currentTimeMillis() + 10_000
        while (sent == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(20)
        }
        val comment = sent ?: throw AssertionError("no comment came back; at ${host.navController.currentDestination?.label}")
        assertTrue(comment.commentId.isNotEmpty())
        assertEquals("nice map", comment.content)
        assertEquals(account.uuid, comment.uid)
        assertEquals(R.id.main, host.navController.currentDestination?.id)
    }
}
