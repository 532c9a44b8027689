package com.talrotix.gpark.ui.videofeed.comment

import android.content.ClipData
import android.content.ClipboardManager
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.community.comment.ArticleCommentInputDialog
import app.core.MavericksDialogFragment
import app.dialogmanager.SimpleListDialog
import app.lifecycle2.toastRes
import app.navigation.ReportNavigator
import app.navigation.UserFansNavigator
import app.storage3.LifecycleViewBindingProperty
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.fragmentViewModel
import com.bumptech.glide.Glide
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.SimpleListData
import com.talrotix.gpark.data.model.post.AddPostCommentReplyTarget
import com.talrotix.gpark.data.model.reportBlock.ReportType
import com.talrotix.gpark.data.model.videofeed.common.Comment
import com.talrotix.gpark.data.model.videofeed.common.CommentArgs
import com.talrotix.gpark.data.model.videofeed.common.Reply
import com.talrotix.gpark.databinding.DialogVideoFeedCommentBinding
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import com.talrotix.gpark.ui.dialog.ConfirmDialog
import com.talrotix.gpark.ui.reportBlock.ReportReasonDialog
import com.talrotix.gpark.ui.videofeed.common.CommentViewModel
import com.talrotix.gpark.ui.videofeed.common.CommentViewModelState
import videofeed.comment.CommentAdapter

/**
 * The comment sheet of a video in the video feed: the video post's comments and their replies,
 * loaded by [CommentViewModel].
 */
class VideoFeedCommentSheet : MavericksDialogFragment() {

    val binding: DialogVideoFeedCommentBinding by LifecycleViewBindingProperty {
        DialogVideoFeedCommentBinding.inflate(layoutInflater)
    }

    override fun createBinding() = binding

    private val viewModel: CommentViewModel by fragmentViewModel()

    private val adapter by lazy {
        CommentAdapter(
            Glide.with(this),
            onReplyExpandClick = { _, comment -> viewModel.expandReplies(comment) },
            onReplyCollapseClick = { _, comment -> viewModel.collapseReplies(comment) },
            onCommentLikeClick = { _, comment -> viewModel.toggleCommentLike(comment) },
            onCommentReplyClick = { position, comment -> openReplyInput(AddPostCommentReplyTarget(comment.playerComment, position)) },
            onCommentMoreClick = { _, comment -> showCommentOperationDialog(comment, null) },
            onCommentExpand = { _, comment, expanded -> viewModel.expandCommentText(comment, expanded) },
            onCommentClick = { _, position, comment -> openReplyInput(AddPostCommentReplyTarget(comment.playerComment, position)) },
            onCommentLongClick = { _, comment -> showCommentOperationDialog(comment, null); true },
            onReplyLikeClick = { _, reply -> viewModel.toggleReplyLike(reply) },
            onReplyUserClick = { _, reply -> UserFansNavigator.openUserProfile(this, reply.playerReply.uid, TAG) },
            onReplyMoreClick = { _, reply -> showCommentOperationDialog(null, reply) },
            onReplyClick = { _, position, reply -> openReplyInput(AddPostCommentReplyTarget(reply.playerReply, reply.owner.playerComment.commentId, position)) },
            onReplyExpand = { _, reply, expanded -> viewModel.expandReplyText(reply, expanded) },
            onReplyLongClick = { _, reply -> showCommentOperationDialog(null, reply); true },
        )
    }

    override fun initView() {
        binding.rvComments.layoutManager = LinearLayoutManager(requireContext())
        binding.rvComments.adapter = adapter
        viewModel.onEach(CommentViewModelState::args) {
            binding.tvCommentCount.text = it.commentCount.toString()
        }
        viewModel.onEach(CommentViewModelState::items) {
            adapter.setList(it)
            if (it.isNotEmpty()) binding.loadingView.hide()
        }
        viewModel.onEach(CommentViewModelState::refresh) {
            when (it) {
                is Loading -> binding.loadingView.showLoading()
                is Fail -> binding.loadingView.showError()
                is Success -> if (adapter.data.isEmpty()) binding.loadingView.showEmpty(R.string.no_comment) else binding.loadingView.hide()
                else -> {}
            }
        }
        // The list's end asks for the next page; its result tells the footer whether more may follow.
        adapter.loadMoreModule.setOnLoadMoreListener { viewModel.loadMore() }
        viewModel.onEach(CommentViewModelState::refresh, CommentViewModelState::loadMore) { refresh, loadMore ->
            when {
                loadMore is Fail -> adapter.loadMoreModule.loadMoreFail()
                loadMore is Success -> if (loadMore().isEnd) adapter.loadMoreModule.loadMoreEnd() else adapter.loadMoreModule.loadMoreComplete()
                refresh is Success && refresh().isEnd -> adapter.loadMoreModule.loadMoreEnd()
            }
        }
        binding.loadingView.setOnRetryListener { viewModel.refresh() }
        viewModel.registerToast(CommentViewModelState::toastMsg)
        binding.tvCommentInput.setOnClickListener {
            // The post itself is the target (type 1); the content comes back to addComment.
            ArticleCommentInputDialog.show(this, null, null, null, 1, 0.7f, false, TAG, 0, 0, false) { content ->
                if (content != null && content.valid) viewModel.addComment(content)
            }
        }
    }

    /** The input aimed at [target] (its type: 2 a comment, 3 a reply); the reply written goes to [CommentViewModel.addReply]. */
    private fun openReplyInput(target: AddPostCommentReplyTarget) {
        ArticleCommentInputDialog.show(this, target.toNickname, null, null, target.type, 0.7f, false, TAG, 0, 0, false) { content ->
            if (content != null && content.valid) viewModel.addReply(target, content)
        }
    }

    /** The game pages' menu for [comment] or [reply]: copy, report on another player's, delete on one's own, cancel. */
    private fun showCommentOperationDialog(comment: Comment?, reply: Reply?) {
        val copyData = SimpleListData(getString(R.string.copy))
        val reportData = SimpleListData(getString(R.string.report))
        val deleteData = SimpleListData(getString(R.string.delete))
        val cancelData = SimpleListData(getString(R.string.cancel))
        val isSelf = comment?.isSelf ?: reply!!.isSelf
        SimpleListDialog()
            .setItems(listOf(copyData, if (isSelf) deleteData else reportData, cancelData))
            .setOnItemSelected { which ->
                when (which) {
                    copyData -> {
                        val clipboard = requireContext().getSystemService(ClipboardManager::class.java)
                        clipboard?.setPrimaryClip(ClipData.newPlainText(null, comment?.playerComment?.content ?: reply?.playerReply?.content))
                        toastRes(R.string.copied)
                    }
                    reportData -> {
                        val id = comment?.playerComment?.commentId ?: reply!!.playerReply.replyId
                        ReportNavigator.openReportReason(this, id, if (comment != null) ReportType.PostComment else ReportType.PostReply) { success ->
                            if (success) ReportReasonDialog.showConfirmDialog(this, true)
                        }
                    }
                    deleteData -> ConfirmDialog.Builder(this)
                        .image(R.drawable.icon_delete)
                        .content(getString(R.string.delete_confirm_format, getString(if (comment != null) R.string.comment else R.string.reply)))
                        .cancelBtnTxt(getString(R.string.dialog_cancel))
                        .confirmBtnTxt(getString(R.string.delete))
                        .isRed(true)
                        .confirmCallback { if (comment != null) viewModel.deleteComment(comment) else viewModel.deleteReply(reply!!) }
                        .show()
                }
            }
            .show(childFragmentManager, "VideoFeedCommentOperationDialog")
    }

    companion object {
        private const val TAG = "VideoFeedCommentSheet"

        fun show(fragmentManager: FragmentManager, reqId: String, postId: String, commentCount: Long, resId: ResIdBean) {
            VideoFeedCommentSheet().apply {
                arguments = CommentArgs(reqId, postId, commentCount, resId).asMavericksArgs()
            }.show(fragmentManager, TAG)
        }
    }
}
