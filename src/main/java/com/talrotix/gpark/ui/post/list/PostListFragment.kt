/*
 * Shows a game's paged post list under a header row and handles taps on each post and on its like,
 * dislike, more and comment buttons. initView first wires adapters and listeners, then collects
 * the view model's paging flow into the adapter inside the view lifecycle scope. Like and dislike
 * go through applyOpinion, which toggles the chosen opinion and, once the save succeeds, edits the
 * post object in place and redraws only that row. The more menu offers copy, report and, for the
 * author only, delete, which reloads the list after a pause. Each user action sends an analytics
 * event before it runs.
 */
package com.talrotix.gpark.ui.post.list

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.post.PostList
import com.talrotix.gpark.databinding.FragmentPostListBinding
import app.lifecycle2.navigateUp
import app.lifecycle2.setOnSingleClick
import app.lifecycle2.toast
import app.lifecycle2.toast as toastMessage
import app.storage3.viewBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import mgs.interactor.AccountStore
import analytics.Analytics as Tracker
import analytics.TrackEvent
import app.fragment.BaseFragment
import clipboard.ClipboardHelper
import dialog.MoreMenuDialog
import loadmore.bindLoadingView
import postlist.PostListAdapter
import postlist.PostListArgs
import postlist.PostListHeaderAdapter
import postlist.PostListViewModel
import router.PostRouter

class PostListFragment : BaseFragment() {

    override val binding by viewBinding(FragmentPostListBinding::inflate)
    val args: PostListArgs by navArgs()
    val viewModel: PostListViewModel by viewModel()
    val listAdapter = PostListAdapter()

    override fun getPageName() = "postList"

    override fun initView() {
        setupList()
        observeList()
    }

    /**
     * Left empty because the posts arrive through the paging flow that observeList starts from
     * initView.
     */
    override fun loadData() {

    }

    private fun setupList() {
        listAdapter.setOnItemShowListener { view: View, position: Int ->
            val item = listAdapter.peek(position - 1)
            val postId = item?.postId.orEmpty()
            Tracker.track(TrackEvent.POST_ITEM_SHOW) {
                put("source", "community_detail")
                put("gameid", args.gameId)
                put("resid", postId)
            }
        }

        // The header adapter's rows come before the posts in the combined list.
        binding.recyclerView.adapter = ConcatAdapter(
            PostListHeaderAdapter(args),
            listAdapter
        )
        // The loading view binding is tied to the view lifecycle, not the fragment's.
        listAdapter.bindLoadingView(viewLifecycleOwner, binding.loadingView)

        binding.btnPublish.setOnSingleClick {
            PostRouter.goPublish(this, args.gameId)
        }

        binding.ivBack.setOnSingleClick {
            navigateUp()
        }

        listAdapter.addChildClickViewIds(
            R.id.ll_like,
            R.id.ll_dislike,
            R.id.iv_more,
            R.id.ll_comment
        )
        listAdapter.setOnItemChildClickListener { view: View, position: Int ->
            val item = listAdapter.peek(position) ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.ll_like -> {
                    Tracker.track(TrackEvent.POST_LIKE) {
                        put("type", 1)
                        put("gameid", args.gameId)
                        put("resid", item.postId.orEmpty())
                    }
                    // The opinion code 1 marks a like; the dislike branch below passes 2.
                    applyOpinion(item, position, 1, true)
                }

                R.id.ll_dislike -> {
                    Tracker.track(TrackEvent.POST_DISLIKE) {
                        put("type", 1)
                        put("gameid", args.gameId)
                        put("resid", item.postId.orEmpty())
                    }
                    applyOpinion(item, position, 2)
                }

                R.id.iv_more -> {
                    showMoreMenu(item)
                }

                R.id.ll_comment -> {
                    Tracker.track(TrackEvent.POST_CLICK) {
                        put("source", "community_detail")
                        put("gameid", args.gameId)
                        put("resid", item.postId.toString())
                    }
                    PostRouter.goPostDetail(
                        this,
                        item.postId.toString(),
                        args.gameId,
                        args.gameName,
                        showCmt = true
                    )
                }
            }
        }
        listAdapter.setOnItemClickListener { view: View, position: Int ->
            val item = listAdapter.peek(position) ?: return@setOnItemClickListener
            // A post with no id gets neither a click event nor navigation.
            val postId = item.postId ?: return@setOnItemClickListener
            Tracker.track(TrackEvent.POST_CLICK) {
                put("source", "community_detail")
                put("gameid", args.gameId)
                put("resid", postId)
            }
            PostRouter.goPostDetail(
                this,
                postId,
                args.gameId,
                args.gameName
            )
        }
    }

    private fun observeList() {
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels a pending submitData when a newer PagingData arrives, so the
            // adapter only ever shows the latest stream.
            viewModel.postListFlow(args.gameId).collectLatest {
                listAdapter.submitData(it)
            }
        }
    }

    private fun showMoreMenu(post: PostList) {
        val moreMenuDialog = MoreMenuDialog()
        // Delete is offered only when the post's uid equals the signed-in account's uuid, read
        // from the Koin global container.
        moreMenuDialog.setShowDelete(
            post.uid == GlobalContext.get().get<AccountStore>().uuid
        )
        moreMenuDialog.setOnMenuClick {
            when (it) {
                MoreMenuDialog.ACTION_COPY -> {
                    ClipboardHelper.copy(post.content, requireContext())
                    toast(R.string.copy_success)
                }

                MoreMenuDialog.ACTION_REPORT -> {
                    Tracker.track(TrackEvent.POST_REPORT) {
                        put("type", 2)
                        put("gameid", args.gameId)
                    }
                    // The success toast shows at once, without waiting for the report to finish.
                    viewModel.report(post.postId, 3)
                    toast(R.string.report_success)
                }

                MoreMenuDialog.ACTION_DELETE -> {
                    Tracker.track(TrackEvent.POST_DELETE) {
                        put("gameid", args.gameId)
                    }
                    deletePost(post)
                }
            }
        }
        moreMenuDialog.show(childFragmentManager, "more")
    }

    /**
     * Example: a post with opinion 1 tapped on like again saves 0 and clears the like; a post with
     * opinion 0 tapped on dislike saves 2.
     */
    private fun applyOpinion(post: PostList, position: Int, opinion: Int, like: Boolean = false) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Choosing the current opinion again clears it
            if (post.opinion != opinion) {
                updateOpinion(post, position, opinion)
            } else {
                updateOpinion(post, position, 0)
            }
        }
    }

    /**
     * Runs inside the coroutine launched by applyOpinion, collecting every result the save flow
     * emits.
     */
    private suspend fun updateOpinion(
        post: PostList,
        position: Int,
        opinion: Int
    ) {
        viewModel.saveOpinion(post.postId.orEmpty(), opinion, 1)
            .collect {
                if (it.data == true) {

                    // The count drops by one whenever isLike is set; otherwise it rises by one
                    // only for a like. Example: isLike false, likeCount 4, opinion 1 gives
                    // likeCount 5.
                    if (post.isLike) {
                        post.likeCount = post.likeCount - 1
                    } else if (opinion == 1) {
                        post.likeCount = post.likeCount + 1
                    }
                    post.opinion = opinion
                    // The payload lets the adapter rebind just the like part of the row instead of
                    // the whole item.
                    listAdapter.notifyItemChanged(position, "PAYLOAD_LIKE")
                } else {
                    // Falls back to a fixed message when the server gives none.
                    toastMessage(it.message ?: "save like status fail")
                }
            }
    }

    private fun deletePost(post: PostList) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.deletePost(post.postId.orEmpty())
                .collect {
                    if (it.data == true) {
                        // Waits one second, then refresh reloads the list so the deleted post
                        // drops out.
                        delay(1000)
                        listAdapter.refresh()
                        toast(R.string.delete_success)
                    } else {
                        // Shows the server's message on failure, or a fixed text when it is null.
                        toastMessage(it.message ?: "delete fail")
                    }
                }
        }
    }
}
