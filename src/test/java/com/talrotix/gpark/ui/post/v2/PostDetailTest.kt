package com.talrotix.gpark.ui.post.v2

import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import app.api.GparkApi
import app.paging2.BindingViewHolder
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.data.model.post.PublishPostRequest
import com.talrotix.gpark.databinding.PostDetailHeaderBinding
import com.talrotix.gpark.testing.idleUntil
import com.talrotix.gpark.testing.texts
import com.talrotix.gpark.ui.main.MainActivity
import com.talrotix.gpark.ui.post.detail.PostDetailFragment
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import mgs.interactor.AccountStore
import org.junit.Assert.assertEquals
import app.util2.DateUtils
import com.talrotix.gpark.testing.drawWindow
import com.talrotix.gpark.testing.touch
import org.robolectric.annotation.GraphicsMode
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A post published to the backend opens from its postDetail link (the feeds' way in) on the page where a like and a sent
 * comment are stored; the page shows the post's time as the feeds do.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PostDetailTest {

    @Test
    fun publishedPostOpensFromItsLink() {
        StartApp.launch()
        val koin = GlobalContext.get()
        runBlocking { koin.get<AccountStore>().register("user" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        val text = "a post to open " + System.nanoTime()
        val api = koin.get<GparkApi>()
        val published = runBlocking {
            api.publishPost(PublishPostRequest("", text, PublishPostRequest.VERSION_PLAIN_TEXT,
                null, null, null, null, null, null, null, null, null))
        }
        val postId = published.data!!.postId!!
        val link = Uri.parse("gpark://gpark.fun/?action=postDetail&postId=$postId")
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).setData(link)).setup().get()
        fun page() = main.navHostFragment.childFragmentManager.primaryNavigationFragment as? PostDetailFragment
        fun list(): RecyclerView = page()!!.binding.rv.apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }
        fun head() = (page()?.let { list().findViewHolderForAdapterPosition(0) } as? BindingViewHolder<*>)?.binding as? PostDetailHeaderBinding
        idleUntil { head()?.tvContent?.text?.toString() == text }
        assertEquals(text, head()!!.tvContent.text.toString())
        println("== post: ${drawWindow(main, "post-detail")}")
        val time = runBlocking { api.fetchPostDetail(postId)() }.createTime
        assertEquals(DateUtils.formatTime(time), head()!!.tvCreateTime.text.toString())

        // a like on the post is kept by the backend
        head()!!.tvLikeCount.performClick()
        fun liked() = runBlocking { api.fetchCirclePost(postId).last().data?.likeCount }
        idleUntil { liked() == 1L }
        assertEquals(1L, liked())

        // a sent comment is kept, and the page's comments, read again, show it
        val comment = "a comment " + System.nanoTime()
        page()!!.binding.input.setText(comment)
        touch(page()!!.binding.send)
        idleUntil { comment in texts(list()) }
        assertTrue(texts(list()).toString(), comment in texts(list()))
        page()!!.binding.rv.requestLayout() // laid out again at the page's size, as a user sees it
        println("== post with its comment: ${drawWindow(main, "post-detail-comment")}")
    }
}
