package com.talrotix.gpark.ui.post.v2

import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.api.GparkApi
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.data.model.post.PublishPostRequest
import com.talrotix.gpark.ui.main.MainActivity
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
import java.time.Duration

/** A post published to the backend opens from its postDetail link and shows its text. */
@RunWith(RobolectricTestRunner::class)
class PostDetailTest {

    @Test
    fun publishedPostOpensFromItsLink() {
        StartApp.launch()
        val koin = GlobalContext.get()
        runBlocking { koin.get<AccountStore>().register("user" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        val text = "a post to open " + System.nanoTime()
        val published = runBlocking {
            koin.get<GparkApi>().publishPost(PublishPostRequest("", text, PublishPostRequest.VERSION_PLAIN_TEXT,
                null, null, null, null, null, null, null, null, null))
        }
        val postId = published.data!!.postId!!
        val link = Uri.parse("gpark://gpark.fun/?action=postDetail&postId=$postId")
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).setData(link)).setup().get()
        var shown: PostDetailFragment? = null
        for (i in 0 until 60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); Thread.sleep(50)
            shown = main.navHostFragment.childFragmentManager.primaryNavigationFragment as? PostDetailFragment
            if (shown?.binding?.contentText?.text?.isNotEmpty() == true) break
        }
        assertEquals(text, shown!!.binding.contentText.text.toString())
    }
}
