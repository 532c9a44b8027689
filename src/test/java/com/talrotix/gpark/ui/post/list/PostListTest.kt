package com.talrotix.gpark.ui.post.list

import android.os.Looper
import android.view.View
import dialog.MoreMenuDialog
import androidx.navigation.fragment.findNavController
import com.talrotix.gpark.databinding.PostDetailHeaderBinding
import com.talrotix.gpark.ui.post.detail.PostDetailFragment
import java.time.Duration
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.api.GparkApi
import com.talrotix.gpark.R
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.data.model.post.PublishPostRequest
import com.talrotix.gpark.databinding.HeaderPostListBinding
import com.talrotix.gpark.databinding.ItemPostListBinding
import app.paging2.BindingViewHolder
import com.talrotix.gpark.testing.awaitStartTasks
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import mgs.interactor.AccountStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import router.PostRouter

/** A game's circle, opened by its route, lists the post published to it; a like on the post shows its new count, the post opens its detail, and its author's delete takes it off the list. */
@RunWith(RobolectricTestRunner::class)
class PostListTest {

    @Test
    fun circleListsItsPost() {
        awaitStartTasks()
        val activity = StartApp.launch() as FragmentActivity
        val koin = GlobalContext.get()
        runBlocking { koin.get<AccountStore>().register("user" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        val gameId = "circle" + System.nanoTime()
        val text = "a circle post " + System.nanoTime()
        runBlocking {
            koin.get<GparkApi>().publishPost(PublishPostRequest(gameId, text, PublishPostRequest.VERSION_PLAIN_TEXT,
                null, null, null, null, null, null, null, null, null))
        }
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        PostRouter.openCircleGame(host.childFragmentManager.primaryNavigationFragment!!, "", "", gameId, "Circle game")
        shadowOf(Looper.getMainLooper()).idle()
        val list = host.childFragmentManager.primaryNavigationFragment as PostListFragment
        val recycler = list.binding.recyclerView
        fun row(): ItemPostListBinding? {
            recycler.measure(1080, 1920); recycler.layout(0, 0, 1080, 1920)
            return (recycler.findViewHolderForAdapterPosition(1) as? BindingViewHolder<*>)?.binding as? ItemPostListBinding
        }
        repeat(100) { if (row() == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        val header = (recycler.findViewHolderForAdapterPosition(0) as BindingViewHolder<*>).binding as HeaderPostListBinding
        assertEquals("Circle game", header.tvGameName.text.toString())
        assertEquals(text, row()!!.tvContent.text.toString())
        assertEquals("0", row()!!.tvLikeCount.text.toString())

        // a like is saved, then the row shows the new count
        row()!!.llLike.performClick()
        repeat(100) { if (row()?.tvLikeCount?.text?.toString() != "1") { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        assertEquals("1", row()!!.tvLikeCount.text.toString())
        assertEquals(true, row()!!.llLike.isSelected)

        // the post opens its detail, which reads it from the backend
        row()!!.root.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val detail = host.childFragmentManager.primaryNavigationFragment as PostDetailFragment
        val detailList = detail.binding.rv
        fun head(): PostDetailHeaderBinding? {
            detailList.measure(1080, 1920); detailList.layout(0, 0, 1080, 1920)
            return (detailList.findViewHolderForAdapterPosition(0) as? BindingViewHolder<*>)?.binding as? PostDetailHeaderBinding
        }
        repeat(100) { if (head() == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        assertEquals(text, head()!!.tvContent.text.toString())
        assertEquals("1", head()!!.tvLikeCount.text.toString())
        detail.findNavController().navigateUp()
        shadowOf(Looper.getMainLooper()).idle()

        // the author's more menu offers delete; the deleted post leaves the list
        row()!!.ivMore.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val menu = list.childFragmentManager.findFragmentByTag("more") as MoreMenuDialog
        menu.requireView().findViewById<View>(R.id.tvDelete)!!.performClick()
        repeat(100) { if (row() != null) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) } }
        assertEquals(null, row())
    }
}
