package com.talrotix.gpark.ui.editor.detail.commentlist

import android.app.Application
import app.api.GparkApi
import app.core.BaseViewModel
import app.data.base.PagingApiResult
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Success
import com.talrotix.gpark.data.model.community.PostCommentContent
import com.talrotix.gpark.data.model.post.AddPostCommentReplyTarget
import com.talrotix.gpark.data.model.post.OpinionRequestBody
import com.talrotix.gpark.data.model.post.PostComment
import com.talrotix.gpark.data.model.post.PostCommentListRequestBody
import com.talrotix.gpark.data.model.post.PostCommentRequestBody
import com.talrotix.gpark.data.model.post.PostReply
import com.talrotix.gpark.data.model.post.PostReplyListRequestBody
import kotlinx.coroutines.launch
import mgs.interactor.AccountStore

/**
 * The comment list under a piece of content (a player-made game): loading pages of comments and
 * of their replies, liking, pinning, collapsing and deleting them, and putting a comment or reply
 * the user just sent into the list. Each screen's state keeps the list; the subclass reads it
 * ([commentListOf]) and writes it back ([reduceCommentList]).
 */
abstract class BaseCommentListViewModel<S : MavericksState>(
    initialState: S,
    protected val application: Application,
    protected val repository: GparkApi,
    protected val userManager: AccountStore,
) : BaseViewModel<S>(initialState) {

    /** The uuid of the content's author. */
    abstract val currentUserId: String?

    /** The id of the content the comments are under. */
    abstract val gameId: String

    /** How many replies one "more replies" tap loads. */
    open val pageSize: Int = 3

    open val pageType: Long = 1L

    /** The comment module of the content: player-made games. */
    open val moduleType: Int = MODULE_UGC_GAME

    abstract val currentCommentList: PagingApiResult<PostComment>?

    abstract fun commentListOf(state: S): PagingApiResult<PostComment>?

    /**
     * The state with [list] as its comment list (null keeps the list) and [toast] (a message, a
     * string id or an error; null for none) to show.
     */
    abstract fun reduceCommentList(state: S, list: PagingApiResult<PostComment>?, toast: Any?): S

    abstract fun onDeleteRequested(reviewId: String, isReply: Boolean, reviewType: Long)

    val authorUid: String? get() = currentUserId
    val authorUuid: String? get() = currentUserId

    /** Whether [uid] is the signed-in user. */
    fun isSelfUid(uid: String?): Boolean = !uid.isNullOrEmpty() && userManager.isSelf(uid)

    fun isCurrentUser(uid: String?): Boolean = isSelfUid(uid)

    /**
     * Loads one page of comments. A refresh replaces the list; a later page is added after the
     * comments already shown. [reducer] gets the state, the request's result (on success the whole
     * list) and the page to ask for next.
     */
    protected fun getCommentList(
        contentId: String,
        queryType: Int,
        page: Int,
        pageSize: Int,
        refresh: Boolean,
        targetCommentId: String?,
        targetReplyId: String?,
        replySize: Int,
        reducer: (S, Async<PagingApiResult<PostComment>>, Int) -> S
    ) {
        val pageNum = if (refresh) 1 else page
        val body = PostCommentListRequestBody(
            moduleTypeCode = moduleType,
            moduleContentId = contentId,
            queryType = queryType,
            pageSize = pageSize,
            pageNum = pageNum,
            replySize = replySize,
            replyQueryType = PostReplyListRequestBody.QUERY_OLDEST,
            targetCommentId = targetCommentId,
            targetReplyId = targetReplyId,
            withAuthorReply = true
        )
        repository.fetchPostComments(body).execute { result ->
            when (result) {
                is Success -> {
                    val newPage = result()
                    val old = commentListOf(this)
                    val merged = if (refresh || old == null) newPage else {
                        val shown = old.dataList.orEmpty()
                        val ids = shown.map { it.commentId }.toHashSet()
                        newPage.copy(dataList = shown + newPage.dataList.orEmpty().filter { it.commentId !in ids })
                    }
                    reducer(this, Success(merged), pageNum + 1)
                }
                is Fail -> reducer(this, Fail(result.error, commentListOf(this)), pageNum)
                else -> reducer(this, Loading(commentListOf(this)), pageNum)
            }
        }
    }

    /**
     * Runs [transform] on the comment at [position] (found by its id if the list moved) and puts
     * the result back into the list.
     */
    private fun updateComment(comment: PostComment, position: Int, transform: (PostComment) -> PostComment?) = setState {
        val list = commentListOf(this) ?: return@setState this
        val items = list.dataList.orEmpty().toMutableList()
        val index = if (items.getOrNull(position)?.commentId == comment.commentId) position
        else items.indexOfFirst { it.commentId == comment.commentId }
        if (index < 0) return@setState this
        val updated = transform(items[index])
        if (updated == null) items.removeAt(index) else items[index] = updated
        reduceCommentList(this, list.copy(dataList = items), null)
    }

    fun collapseComment(comment: PostComment, position: Int, collapse: Boolean) {
        updateComment(comment, position) { it.collapse(collapse) }
    }

    /**
     * Loads the next replies of a comment and shows them after the ones shown.
     */
    fun loadMoreReplies(comment: PostComment, position: Int) {
        if (comment.loading) return
        updateComment(comment, position) { it.updateLoadingStatus(true) }
        val firstPage = comment.replyStatus == PostComment.REPLY_STATUS_INIT
        val body = PostReplyListRequestBody(
            pageSize = pageSize,
            commentId = comment.commentId,
            queryType = PostReplyListRequestBody.QUERY_OLDEST,
            pageNum = if (firstPage) 1 else comment.page + 2,
            lastReplyId = if (firstPage) null else comment.lastReplyId
        )
        viewModelScope.launch {
            val page = runCatching { repository.fetchPostReplies(body)() }
            page.onSuccess { model ->
                updateComment(comment, position) { current ->
                    val shown = current.replyCommonPage?.dataList.orEmpty().map { it.replyId }.toHashSet()
                    val replies = model.dataList.orEmpty().filter { it.replyId !in shown }
                    current.insertReplies(replies, current.replyCommonPage?.dataList?.size ?: 0, model)
                }
            }.onFailure { e ->
                setState {
                    val list = commentListOf(this)
                    val updated = list?.copy(dataList = list.dataList?.map {
                        if (it.commentId == comment.commentId) it.updateLoadingStatus(false) else it
                    })
                    reduceCommentList(this, updated, e)
                }
            }
        }
    }

    /**
     * Likes or unlikes a comment: shown at once, undone when the request fails.
     */
    fun toggleCommentLike(comment: PostComment, position: Int) {
        val like = !comment.isLike
        updateComment(comment, position) { it.switchLike() }
        viewModelScope.launch {
            val ok = runCatching { repository.submitOpinion(OpinionRequestBody.commentLike(comment.commentId, like))() }
            if (ok.getOrNull() != true) {
                updateComment(comment, position) { if (it.isLike == like) it.switchLike() else it }
                ok.exceptionOrNull()?.let { e -> setState { reduceCommentList(this, null, e) } }
            }
        }
    }

    /**
     * Likes or unlikes a reply (found by its id under its comment; the positions are hints only).
     */
    fun toggleReplyLike(reply: PostReply, commentPosition: Int, replyPosition: Int, isAuthorReply: Boolean) {
        val like = !reply.isLike
        updateReply(reply) { it.switchLike() }
        viewModelScope.launch {
            val ok = runCatching { repository.submitOpinion(OpinionRequestBody.replyLike(reply.replyId, like))() }
            if (ok.getOrNull() != true) {
                updateReply(reply) { if (it.isLike == like) it.switchLike() else it }
                ok.exceptionOrNull()?.let { e -> setState { reduceCommentList(this, null, e) } }
            }
        }
    }

    /**
     * Runs [transform] on [reply] where it shows under its comment (author replies or the others);
     * a null result removes it.
     */
    private fun updateReply(reply: PostReply, transform: (PostReply) -> PostReply?) = setState {
        val list = commentListOf(this) ?: return@setState this
        val items = list.dataList.orEmpty().map { c ->
            if (c.commentId != reply.commentId) return@map c
            var updated = c
            for (isAuthor in listOf(true, false)) {
                val replies = if (isAuthor) updated.authorReply else updated.replyCommonPage?.dataList
                val index = replies.orEmpty().indexOfFirst { it.replyId == reply.replyId }
                if (index < 0) continue
                val changed = transform(replies!![index])
                updated = if (changed == null) updated.deleteReply(replies[index], index, isAuthor)
                else updated.replaceReply(changed, index, isAuthor)
            }
            updated
        }
        reduceCommentList(this, list.copy(dataList = items), null)
    }

    /**
     * Pins a comment to the top of the list, or unpins it.
     */
    fun topComment(comment: PostComment, position: Int) {
        val top = comment.top != true
        viewModelScope.launch {
            val result = runCatching { repository.topComment(comment.commentId, top)() }
            result.onSuccess {
                setState {
                    val list = commentListOf(this) ?: return@setState this
                    val items = list.dataList.orEmpty().map {
                        when {
                            it.commentId == comment.commentId -> it.pin(top)
                            top && it.top == true -> it.pin(false)
                            else -> it
                        }
                    }
                    val ordered = if (top) items.sortedByDescending { it.commentId == comment.commentId } else items
                    reduceCommentList(this, list.copy(dataList = ordered), null)
                }
            }.onFailure { e -> setState { reduceCommentList(this, null, e) } }
        }
    }

    fun deleteComment(comment: PostComment, position: Int) {
        onDeleteRequested(comment.commentId, false, 0L)
        viewModelScope.launch {
            runCatching { repository.deleteComment(comment.commentId)() }
                .onSuccess { updateComment(comment, position) { null } }
                .onFailure { e -> setState { reduceCommentList(this, null, e) } }
        }
    }

    /**
     * Deletes a reply (found by its id under its comment; the positions are hints only).
     */
    fun deleteReply(reply: PostReply, commentPosition: Int, replyPosition: Int, isAuthorReply: Boolean) {
        onDeleteRequested(reply.replyId, true, 0L)
        viewModelScope.launch {
            runCatching { repository.deleteReply(reply.replyId)() }
                .onSuccess { updateReply(reply) { null } }
                .onFailure { e -> setState { reduceCommentList(this, null, e) } }
        }
    }

    /**
     * Puts a comment the user just sent at the top of the list (after pinned ones).
     */
    protected fun addCommentToList(comment: PostComment) = setState {
        val list = commentListOf(this) ?: return@setState this
        val items = list.dataList.orEmpty()
        val at = items.indexOfFirst { it.top != true }.let { if (it < 0) items.size else it }
        comment.isNewAdd = true
        val newItems = items.toMutableList().apply { add(at, comment) }
        reduceCommentList(this, list.copy(dataList = newItems, total = list.total + 1), null)
    }

    /**
     * Sends [content] as a comment on [contentId]: [reduce] gets Loading, then the comment (put into
     * the list) or the failure.
     */
    protected fun sendComment(contentId: String, content: PostCommentContent, reduce: S.(Async<PostComment>) -> S) {
        val body = PostCommentRequestBody(
            content = content.text,
            moduleTypeCode = moduleType,
            moduleContentId = contentId,
            mediaList = content.mediaList
        )
        val time = System.currentTimeMillis()
        setState { reduce(Loading()) }
        viewModelScope.launch {
            val result = runCatching { repository.submitPostComment(body)() }
            val commentId = result.getOrNull()?.data
            if (!commentId.isNullOrEmpty()) {
                val comment = body.toPostComment(commentId, userManager.getUserInfoFlow().value, time)
                addCommentToList(comment)
                setState { reduce(Success(comment)) }
            } else {
                setState { reduce(Fail(result.exceptionOrNull() ?: IllegalStateException("comment not saved"))) }
            }
        }
    }

    /**
     * Sends [content] as a reply to [target]: [reduce] gets Loading, then the reply (put under its
     * comment) or the failure.
     */
    protected fun sendReply(target: AddPostCommentReplyTarget, content: PostCommentContent, reduce: S.(Async<PostReply>) -> S) {
        val user = userManager.getUserInfoFlow().value
        val body = target.replyBody(content, user?.uuid ?: "")
        val time = System.currentTimeMillis()
        setState { reduce(Loading()) }
        viewModelScope.launch {
            val result = runCatching { repository.replyToPost(body)() }
            val replyId = result.getOrNull()
            if (!replyId.isNullOrEmpty()) {
                val reply = body.toPostReply(replyId, user, time)
                addReplyToList(reply to target)
                setState { reduce(Success(reply)) }
            } else {
                setState { reduce(Fail(result.exceptionOrNull() ?: IllegalStateException("reply not saved"))) }
            }
        }
    }

    /**
     * Puts a reply the user just sent under the comment it answers.
     */
    fun addReplyToList(pair: Pair<PostReply, AddPostCommentReplyTarget>) = setState {
        val (reply, target) = pair
        val list = commentListOf(this) ?: return@setState this
        val commentId = if (target.isTargetComment) (target.data as? PostComment)?.commentId else target.commentId
        val items = list.dataList.orEmpty().map { c -> if (c.commentId != commentId) c else c.addReply(reply) }
        reduceCommentList(this, list.copy(dataList = items), null)
    }

    companion object {
        const val MODULE_UGC_GAME = 3
    }
}
