package com.talrotix.gpark.ui.post.topic.square

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import app.api.GparkApi
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.testing.awaitStartTasks
import com.talrotix.gpark.data.model.post.PublishPostRequest
import com.talrotix.gpark.ui.main.MainActivity
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import mgs.interactor.AccountStore
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import com.talrotix.gpark.testing.shows
import com.talrotix.gpark.testing.list
import com.talrotix.gpark.testing.Backend
import com.talrotix.gpark.testing.drawWindow
import com.talrotix.gpark.testing.find
import com.talrotix.gpark.testing.idleUntil
import com.talrotix.gpark.testing.touch
import com.talrotix.gpark.function.pandora.PandoraToggle
import app.room.RoomDetailDialog
import org.robolectric.annotation.GraphicsMode

/**
 * The topicSquare link opens the topic square: with no posts its empty tip leaves the title and the live-room cards
 * uncovered, a touch on a room card opens the room's sheet; after a post is published, its list shows the post.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TopicSquareTest {

    @Test
    fun topicSquareListsAPost() {
        awaitStartTasks() // the start's account check signs a visitor in; sign up after it
        StartApp.launch()
        val koin = GlobalContext.get()
        val text = "square post " + System.nanoTime()
        runBlocking { koin.get<AccountStore>().register("sq" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        Backend.put("""{"collection": "rooms", "items": [{"id": "r-sq", "roomId": "r-sq", "roomName": "Square Room", "gameId": "g-sq",
            "platformGameId": "g-sq", "limitNumber": 8, "aliveTime": 1, "creatorUuid": "", "members": []}]}""")
        // The square shows live rooms when the server's switch is on (its value is read once a process).
        val lazy = PandoraToggle::class.java.getDeclaredField("topicSquareShowLiveRoom\$delegate").apply { isAccessible = true }.get(null)
        val value = lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }
        val old = value.get(lazy).also { value.set(lazy, true) }
        try {
            square(text)
        } finally {
            value.set(lazy, old)
        }
    }

    private fun square(text: String) {
        val link = Uri.parse("gpark://gpark.fun/?action=topicSquare")
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).setData(link)).setup().get()
        fun page() = main.navHostFragment.childFragmentManager.primaryNavigationFragment as? TopicSquareFragment
        idleUntil { page()?.view?.let { find(it, "Square Room") } != null && page()!!.binding.loadingView.isShown }
        println("== topic square: ${drawWindow(main, "topic-square-empty")}")
        val empty = page()!!
        assertTrue(empty.binding.loadingView.isShown)
        touch(find(empty.requireView(), "Square Room")!!)
        idleUntil { (empty.childFragmentManager.findFragmentByTag("room") as? RoomDetailDialog)?.view != null }
        val sheet = empty.childFragmentManager.findFragmentByTag("room") as RoomDetailDialog
        assertTrue(find(sheet.requireView(), "Square Room") != null)
        sheet.dismiss()
        runBlocking {
            GlobalContext.get().get<GparkApi>().publishPost(
                PublishPostRequest("", text, PublishPostRequest.VERSION_PLAIN_TEXT, null, null, null, null, null, null, null, null, null)
            )
        }
        // The empty tip's retry loads the list again.
        touch(empty.binding.loadingView.retryView)
        var screen: TopicSquareFragment? = null
        for (i in 0 until 60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); Thread.sleep(50)
            screen = page()
            if (screen?.view?.let { shows(it, text) } == true) break
            // The list's items fill its height each (the title too), so the list is scrolled through to reach the post.
            screen?.view?.let { list(it) }?.let { rv -> rv.scrollToPosition(i % maxOf(1, rv.adapter?.itemCount ?: 1)) }
        }
        assertTrue("the topic square does not show \"$text\"", screen?.view?.let { shows(it, text) } == true)
    }
}
