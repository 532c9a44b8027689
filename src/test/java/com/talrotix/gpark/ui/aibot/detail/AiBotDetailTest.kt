package com.talrotix.gpark.ui.aibot.detail

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.talrotix.gpark.R
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.testing.Backend
import com.talrotix.gpark.testing.awaitStartTasks
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import router.BotRouter

/** AIBOT-DETAIL: a bot's page, opened as the chat opens it, shows the bot the backend holds. */
@RunWith(RobolectricTestRunner::class)
class AiBotDetailTest {

    @Test
    fun botDetailShowsTheBot() {
        Backend.put("""{"collection": "bots", "items": [{"id": "bot-7", "botId": "bot-7", "name": "Luna",
            "description": "Talks about the stars", "createTime": 1}]}""")
        Backend.put("""{"collection": "comments", "items": [{"id": "c-bot-7", "commentId": "c-bot-7", "moduleTypeCode": 5,
            "moduleContentId": "bot-7", "uid": "u-bot-7-fan", "content": "Knows every constellation", "score": 5,
            "commentTime": 2}]}""")
        awaitStartTasks()
        val activity = StartApp.launch() as FragmentActivity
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
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
