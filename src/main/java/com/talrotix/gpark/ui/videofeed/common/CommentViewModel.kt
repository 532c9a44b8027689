package com.talrotix.gpark.ui.videofeed.common

import android.content.ComponentCallbacks
import app.api.GparkApi
import app.core.BaseViewModel
import app.model.text.LoadEnd
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.talrotix.gpark.data.model.community.PostCommentContent
import com.talrotix.gpark.data.model.post.AddPostCommentReplyTarget
import com.talrotix.gpark.data.model.post.OpinionRequestBody
import com.talrotix.gpark.data.model.post.PostComment
import com.talrotix.gpark.data.model.post.PostCommentListRequestBody
import com.talrotix.gpark.data.model.post.PostCommentRequestBody
import com.talrotix.gpark.data.model.post.PostReplyListRequestBody
import com.talrotix.gpark.data.model.videofeed.common.Comment
import com.talrotix.gpark.data.model.videofeed.common.CommentUIState
import com.talrotix.gpark.data.model.videofeed.common.Reply
import com.talrotix.gpark.data.model.videofeed.common.ReplyExpandCollapseBar
import com.talrotix.gpark.data.model.videofeed.common.ReplyExpandCollapseBarStatus
import com.talrotix.gpark.ui.core.KoinViewModelFactory
import kotlinx.coroutines.launch
import mgs.interactor.AccountStore
import org.koin.android.ext.android.get
import refresh.RefreshData

/**
 * The comments of the video post [CommentViewModelState.args]: the post (to tell its author's
 * comments) and its comments, page by page, in the state's [CommentViewModelState.queryType]
 * order, each with its first replies and, under them, a bar to load more of them or hide them.
 */
class CommentViewModel(
    initialState: CommentViewModelState,
    private val repository: GparkApi,
    private val accountStore: AccountStore,
) : BaseViewModel<CommentViewModelState>(initialState) {

    init {
        refresh()
    }

    fun refresh() = withState { state ->
        if (state.refresh is Loading) return@withState
        val postId = state.args.postId
        val body = commentsBody(state, 1)
        suspend {
            repository.fetchPostDetail(postId)() to repository.fetchPostComments(body)()
        }.execute { result ->
            when (result) {
                is Success -> {
                    val (detail, page) = result()
                    val items = page.dataList.orEmpty().map {
                        Comment(detail, it, it.isLike, accountStore.isSelf(it.uid), false)
                    }.rows()
                    copy(articleDetail = detail, items = items, refresh = Success(RefreshData(page.end)), page = 2)
                }
                is Fail -> copy(refresh = Fail(result.error), toastMsg = toastMsg.toError(result.error))
                else -> copy(refresh = Loading())
            }
        }
    }

    /** Page [pageNum] of the post's comments in the state's order, each with its first replies. */
    private fun commentsBody(state: CommentViewModelState, pageNum: Int) = PostCommentListRequestBody(
        moduleTypeCode = MODULE_POST,
        moduleContentId = state.args.postId,
        queryType = state.queryType,
        pageSize = PAGE_SIZE,
        pageNum = pageNum,
        replySize = REPLY_SIZE,
        replyQueryType = PostReplyListRequestBody.QUERY_OLDEST,
        targetCommentId = null,
        targetReplyId = null
    )

    /** Loads the next page of comments and adds them after the rows shown, leaving out comments already shown. */
    fun loadMore() = withState { state ->
        val detail = state.articleDetail ?: return@withState
        if (state.loadMore is Loading) return@withState
        val pageNum = state.page
        repository.fetchPostComments(commentsBody(state, pageNum)).execute { result ->
            when (result) {
                is Success -> {
                    val ids = items.filterIsInstance<Comment>().map { it.playerComment.commentId }.toHashSet()
                    val more = result().dataList.orEmpty().filter { it.commentId !in ids }.map {
                        Comment(detail, it, it.isLike, accountStore.isSelf(it.uid), false)
                    }
                    copy(items = items + more.rows(), loadMore = Success(LoadEnd(result().end)), page = pageNum + 1)
                }
                is Fail -> copy(loadMore = Fail(result.error), toastMsg = toastMsg.toError(result.error))
                else -> copy(loadMore = Loading())
            }
        }
    }

    /** Posts [content] as a comment on the video post; once saved it heads the list and the count grows by one. */
    fun addComment(content: PostCommentContent) = withState { state ->
        val detail = state.articleDetail ?: return@withState
        if (!content.valid) return@withState
        val body = PostCommentRequestBody(content.text, MODULE_POST, state.args.postId, mediaList = content.mediaList)
        val time = System.currentTimeMillis()
        viewModelScope.launch {
            val result = runCatching { repository.submitPostComment(body)() }
            val commentId = result.getOrNull()?.data
            if (commentId.isNullOrEmpty()) {
                setState { copy(toastMsg = toastMsg.toError(result.exceptionOrNull() ?: IllegalStateException("comment not saved"))) }
                return@launch
            }
            val comment = Comment(detail, body.toPostComment(commentId, accountStore.getUserInfoFlow().value, time), false, true, false)
            setState { copy(items = listOf(comment) + items, args = args.copy(commentCount = args.commentCount + 1)) }
        }
    }

    /** Shows [comment]'s replies again after a collapse, else loads its next replies after the ones shown. */
    fun expandReplies(comment: Comment) {
        val id = comment.playerComment.commentId
        if (comment.playerComment.collapse) return updateComment(id) { it.collapse(false) }
        val body = PostReplyListRequestBody(PAGE_SIZE, id, PostReplyListRequestBody.QUERY_OLDEST, lastReplyId = comment.playerComment.lastReplyId)
        viewModelScope.launch {
            runCatching { repository.fetchPostReplies(body)() }
                .onSuccess { page -> updateComment(id) { it.insertReplies(page.dataList.orEmpty(), it.replyCount.toInt(), page) } }
                .onFailure { e -> setState { copy(toastMsg = toastMsg.toError(e)) } }
        }
    }

    /** Hides [comment]'s replies; its bar then offers to show them again. */
    fun collapseReplies(comment: Comment) = updateComment(comment.playerComment.commentId) { it.collapse(true) }

    /** Likes or unlikes [comment]: shown at once, undone when the backend does not keep it. */
    fun toggleCommentLike(comment: Comment) {
        val id = comment.playerComment.commentId
        val like = !comment.isLiked
        setCommentLike(id, like)
        viewModelScope.launch {
            val ok = runCatching { repository.submitOpinion(OpinionRequestBody.commentLike(id, like))() }
            if (ok.getOrNull() != true) {
                setCommentLike(id, !like)
                ok.exceptionOrNull()?.let { e -> setState { copy(toastMsg = toastMsg.toError(e)) } }
            }
        }
    }

    /** Likes or unlikes [reply]: shown at once, undone when the backend does not keep it. */
    fun toggleReplyLike(reply: Reply) {
        val id = reply.playerReply.replyId
        val like = !reply.isLiked
        setReplyLike(reply.owner.playerComment.commentId, id, like)
        viewModelScope.launch {
            val ok = runCatching { repository.submitOpinion(OpinionRequestBody.replyLike(id, like))() }
            if (ok.getOrNull() != true) {
                setReplyLike(reply.owner.playerComment.commentId, id, !like)
                ok.exceptionOrNull()?.let { e -> setState { copy(toastMsg = toastMsg.toError(e)) } }
            }
        }
    }

    private fun setCommentLike(id: String, like: Boolean) = setState {
        copy(items = items.filterIsInstance<Comment>().map {
            if (it.playerComment.commentId == id && it.isLiked != like) it.copy(isLiked = like, playerComment = it.playerComment.switchLike()) else it
        }.rows())
    }

    private fun setReplyLike(commentId: String, replyId: String, like: Boolean) = updateComment(commentId) { c ->
        val replies = c.replyCommonPage?.dataList.orEmpty()
        val index = replies.indexOfFirst { it.replyId == replyId }
        if (index < 0 || replies[index].isLike == like) c else c.replaceReply(replies[index].switchLike(), index, false)
    }

    /** Deletes [comment] on the backend; then it leaves the list with its replies and bar, and the count drops by one. */
    fun deleteComment(comment: Comment) {
        val id = comment.playerComment.commentId
        viewModelScope.launch {
            runCatching { repository.deleteComment(id)() }
                .onSuccess { setState { copy(items = items.filterIsInstance<Comment>().filter { it.playerComment.commentId != id }.rows(), args = args.copy(commentCount = args.commentCount - 1)) } }
                .onFailure { e -> setState { copy(toastMsg = toastMsg.toError(e)) } }
        }
    }

    /** Deletes [reply] on the backend; then it leaves its comment's replies. */
    fun deleteReply(reply: Reply) {
        val id = reply.playerReply.replyId
        viewModelScope.launch {
            runCatching { repository.deleteReply(id)() }
                .onSuccess { updateComment(reply.owner.playerComment.commentId) { c -> c.replyCommonPage?.dataList?.find { it.replyId == id }?.let { c.deleteReply(it, 0, false) } ?: c } }
                .onFailure { e -> setState { copy(toastMsg = toastMsg.toError(e)) } }
        }
    }

    /** Sends [content] as a reply to [target] (a comment, or a reply under one); once saved it shows under that comment. */
    fun addReply(target: AddPostCommentReplyTarget, content: PostCommentContent) {
        if (!content.valid) return
        val user = accountStore.getUserInfoFlow().value
        val body = target.replyBody(content, user?.uuid ?: "")
        val time = System.currentTimeMillis()
        viewModelScope.launch {
            val result = runCatching { repository.replyToPost(body)() }
            val replyId = result.getOrNull()
            if (replyId.isNullOrEmpty()) {
                setState { copy(toastMsg = toastMsg.toError(result.exceptionOrNull() ?: IllegalStateException("reply not saved"))) }
                return@launch
            }
            val reply = body.toPostReply(replyId, user, time)
            updateComment(body.commentId) { it.addReply(reply) }
        }
    }

    /** Keeps [comment]'s text [expanded] or shrunk. */
    fun expandCommentText(comment: Comment, expanded: Boolean) = setState {
        copy(items = items.map { if (it is Comment && it.playerComment.commentId == comment.playerComment.commentId) it.copy(isTextExpanded = expanded) else it })
    }

    /** Keeps [reply]'s text [expanded] or shrunk, also in the rows rebuilt from its comment. */
    fun expandReplyText(reply: Reply, expanded: Boolean) {
        reply.playerReply.expandState = if (expanded) 1 else 0
        setState { copy(items = items.map { if (it is Reply && it.playerReply.replyId == reply.playerReply.replyId) it.copy(isTextExpanded = expanded) else it }) }
    }

    private fun updateComment(id: String, change: (PostComment) -> PostComment) = setState {
        copy(items = items.filterIsInstance<Comment>().map {
            if (it.playerComment.commentId == id) it.copy(playerComment = change(it.playerComment)) else it
        }.rows())
    }

    /** Each comment, then its replies unless collapsed (the last marked), then a bar while some are left to load or to hide. */
    private fun List<Comment>.rows(): List<CommentUIState> = flatMap { comment ->
        val c = comment.playerComment
        val replies = if (c.collapse) emptyList() else c.replyCommonPage?.dataList.orEmpty()
        val remain = if (c.collapse) c.replyCount else c.replyTotalCount - c.replyCount
        val status = if (c.collapse) ReplyExpandCollapseBarStatus.Collapsed else if (c.isEnd) ReplyExpandCollapseBarStatus.Expanded else ReplyExpandCollapseBarStatus.Default
        val bar = ReplyExpandCollapseBar(status, c.collapse || !c.isEnd, replies.isNotEmpty(), remain, comment)
        listOf(comment) + replies.mapIndexed { i, r ->
            Reply(comment, r, accountStore.isSelf(r.uid), r.expandState == 1, i == replies.lastIndex, r.isLike)
        } + listOfNotNull(bar.takeIf { it.expandable || it.collapsable })
    }

    companion object : KoinViewModelFactory<CommentViewModel, CommentViewModelState>() {
        /** Comments on a post (as against a game's reviews). */
        private const val MODULE_POST = 1
        private const val PAGE_SIZE = 20
        /** Replies shown under each comment before its bar is touched. */
        private const val REPLY_SIZE = 2

        override fun create(
            androidContext: ComponentCallbacks,
            viewModelContext: ViewModelContext,
            state: CommentViewModelState
        ): CommentViewModel {
            return CommentViewModel(state, androidContext.get(), androidContext.get())
        }
    }
}
