/*
 * Shows a paged list of post notifications and routes a tapped notice to the matching post,
 * comment, reply or circle game screen. initView connects the adapter to the list, the loading and
 * empty views and the back button, then collects paging data from the injected view model while
 * the view exists. Click and long-click both log an analytics event with the same source and type
 * fields, but only a click navigates. When the view is destroyed, the view model's clear is
 * called.
 */
package com.talrotix.gpark.ui.notice.post

import androidx.lifecycle.lifecycleScope
import com.talrotix.gpark.data.model.post.PostNotice
import com.talrotix.gpark.databinding.FragmentPostNoticeBinding
import com.talrotix.gpark.util.extension.popBack
import com.talrotix.gpark.util.property.LifecycleViewBindingProperty
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import analytics.Analytics
import analytics.TrackEvents
import postnotice.PostNoticeAdapter
import postnotice.PostNoticeViewModel
import app.fragment.BaseFragment
import list.ListBinder
import router.PostRouter

class PostNoticeFragment : BaseFragment() {
    override val binding: FragmentPostNoticeBinding by LifecycleViewBindingProperty {
        FragmentPostNoticeBinding.inflate(layoutInflater)
    }
    private val adapter = PostNoticeAdapter()

    private val viewModel: PostNoticeViewModel by inject()

    override fun getPageName() = "PostNoticeFragment"

    override fun loadData() {}

    override fun initView() {
        binding.recyclerView.adapter = adapter
        ListBinder.bindList(adapter, viewLifecycleOwner, binding.loadingView, binding.emptyView, emptyMessage = "No Notice")

        binding.titleBar.setOnBackClickedListener {
            popBack()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops an older PagingData when a newer one arrives. Running in the
            // view lifecycle scope stops collection once the view is destroyed.
            viewModel.getPagingData().collectLatest {
                adapter.submitData(it)
            }
        }
        adapter.setOnItemClickListener { view, position ->
            val item = adapter.peek(position) ?: return@setOnItemClickListener
            Analytics.trackEvent(TrackEvents.noticeClickEvent()) {
                // Source is 1 when the comment id is null or empty and 2 otherwise; for example,
                // commentId "" logs 1.
                put("source", if (item.postItem?.commentId.isNullOrEmpty()) 1 else 2)
                put("post_notify_type", item.notifyType ?: "")
            }
            // A null or unlisted notify type is still logged but opens nothing. A missing post id
            // is passed to the router as an empty string.
            when (item.notifyType) {
                "LIKE_POST" -> {
                    PostRouter.navigateToPost(this, item.postItem?.postId ?: "")
                }
                "COMMENT_POST" -> {
                    PostRouter.navigateToPost(this, item.postItem?.postId ?: "", commentId = item.postItem?.commentId)
                }
                "DELETE_COMMENT" -> {
                    PostRouter.navigateToPost(this, item.postItem?.postId ?: "")
                }
                "REPLY_COMMENT" -> {
                    // Reply notices pass the post, comment and reply ids together.
                    PostRouter.navigateToPost(
                        this,
                        item.postItem?.postId ?: "",
                        commentId = item.postItem?.commentId,
                        replyId = item.postItem?.replyId
                    )
                }
                "LIKE_COMMENT" -> {
                    PostRouter.navigateToPost(this, item.postItem?.postId ?: "", commentId = item.postItem?.commentId)
                }
                "DELETE_POST" -> {
                    // For a deleted post, the circle info is fetched and the circle game page is
                    // opened instead of the post.
                    loadCircleInfo(item)
                }
            }
        }
        adapter.setOnItemLongClickListener { view, position ->
            val item = adapter.peek(position) ?: return@setOnItemLongClickListener
            Analytics.trackEvent(TrackEvents.noticeLongClickEvent()) {
                put("source", if (item.postItem?.commentId.isNullOrEmpty()) 1 else 2)
                put("post_notify_type", item.notifyType ?: "")
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.clear()
    }

    private fun loadCircleInfo(item: PostNotice.Notice) {
        // Each tap launches its own collection.
        viewLifecycleOwner.lifecycleScope.launch {
            val circleId = item.postItem?.circleId ?: ""
            viewModel.getCircleInfo(circleId).collectLatest {
                // Emissions without data are skipped. Every emission with data opens the circle
                // game again.
                val circle = it.data ?: return@collectLatest
                PostRouter.openCircleGame(
                    this@PostNoticeFragment,
                    circle.icon ?: "",
                    circle.bgUrl ?: "",
                    circle.androidGameId ?: "",
                    circle.androidGameName ?: ""
                )
            }
        }
    }
}
