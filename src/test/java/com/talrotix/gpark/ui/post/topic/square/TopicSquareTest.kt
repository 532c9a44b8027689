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

/** The topicSquare link opens the topic square, whose post list shows a post the backend holds. */
@RunWith(RobolectricTestRunner::class)
class TopicSquareTest {

    @Test
    fun topicSquareListsAPost() {
        awaitStartTasks() // the start's account check signs a visitor in; sign up after it
        StartApp.launch()
        val koin = GlobalContext.get()
        val text = "square post " + System.nanoTime()
        runBlocking {
            koin.get<AccountStore>().register("sq" + System.nanoTime(), "secret1", LoginType.CreateAccount).last()
            koin.get<GparkApi>().publishPost(
                PublishPostRequest("", text, PublishPostRequest.VERSION_PLAIN_TEXT, null, null, null, null, null, null, null, null, null)
            )
        }
        val link = Uri.parse("gpark://gpark.fun/?action=topicSquare")
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).setData(link)).setup().get()
        var screen: TopicSquareFragment? = null
        for (i in 0 until 60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); Thread.sleep(50)
            screen = main.navHostFragment.childFragmentManager.primaryNavigationFragment as? TopicSquareFragment
            if (screen?.view?.let { shows(it, text) } == true) break
            // The list's items fill its height each (the title too), so the list is scrolled through to reach the post.
            screen?.view?.let { list(it) }?.let { rv -> rv.scrollToPosition(i % maxOf(1, rv.adapter?.itemCount ?: 1)) }
        }
        assertTrue("the topic square does not show \"$text\"", screen?.view?.let { shows(it, text) } == true)
    }
}
