package com.talrotix.gpark.ui.gamedetail.unify

import android.app.Application
import android.content.ComponentCallbacks
import app.api.GparkApi
import app.model.text.LoadEnd
import app.data.base.PagingApiResult
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import com.talrotix.gpark.data.model.community.PostCommentContent
import com.talrotix.gpark.data.model.post.AddPostCommentReplyTarget
import com.talrotix.gpark.data.model.post.PostComment
import com.talrotix.gpark.ui.core.KoinViewModelFactory
import com.talrotix.gpark.ui.editor.detail.commentlist.BaseCommentListViewModel
import mgs.interactor.AccountStore
import org.koin.android.ext.android.get

/**
 * The comments under an official game's page: paged, with replies, likes, pinning by the game's
 * author, and the comment or reply the user writes.
 */
class PgcGameDetailViewModel(
    initialState: PgcGameDetailState,
    application: Application,
    gparkApi: GparkApi,
    accountStore: AccountStore,
) : BaseCommentListViewModel<PgcGameDetailState>(initialState, application, gparkApi, accountStore) {

    override val currentUserId: String? get() = snapshotState().authorId
    override val gameId: String get() = snapshotState().gameId
    override val pageType: Long = 2L
    override val moduleType: Int = MODULE_PGC_GAME

    private var replyTarget: AddPostCommentReplyTarget? = null

    override val currentCommentList: PagingApiResult<PostComment>?
        get() = snapshotState().commentList()

    override fun commentListOf(state: PgcGameDetailState): PagingApiResult<PostComment>? = state.commentList()

    override fun reduceCommentList(
        state: PgcGameDetailState,
        list: PagingApiResult<PostComment>?,
        toast: Any?
    ): PgcGameDetailState {
        if (list == null && toast == null) return state
        return state.copy(
            commentList = if (list != null) Success(list) else state.commentList,
            toast = if (toast != null) state.toast.wrap(toast) else state.toast
        )
    }

    override fun onDeleteRequested(reviewId: String, isReply: Boolean, reviewType: Long) = Unit

    fun getCurrentUid(): String? = currentUserId

    fun setAuthorId(authorId: String?) = setState { copy(authorId = authorId) }

    /**
     * The first page (aimed at the comment or reply the page was opened for), then each next one.
     */
    fun refresh() = withState { state ->
        loadComments(state, state.commentList is Uninitialized || state.commentList is Fail && state.commentList() == null)
    }

    /** From the comment footer: the next page (false), or the list from its start (true). */
    fun setLoading(refresh: Boolean) = withState { loadComments(it, refresh) }

    private fun loadComments(state: PgcGameDetailState, refresh: Boolean) {
        if (state.commentListLoadMore is Loading) return
        if (!refresh && state.commentListLoadMore()?.isEnd == true) return
        getCommentList(
            contentId = state.gameId,
            queryType = 1,
            page = state.page,
            pageSize = 10,
            refresh = refresh,
            targetCommentId = if (refresh) state.targetCommentId else null,
            targetReplyId = if (refresh) state.targetReplyId else null,
            replySize = 2
        ) { s, result: Async<PagingApiResult<PostComment>>, next ->
            when (result) {
                is Success -> s.copy(commentList = result, commentListLoadMore = Success(LoadEnd(result().end)), page = next)
                is Fail -> s.copy(
                    commentList = if (s.commentList is Success) s.commentList else Fail<PagingApiResult<PostComment>>(result.error),
                    commentListLoadMore = Fail(result.error)
                )
                else -> s.copy(commentListLoadMore = Loading())
            }
        }
    }

    fun toggleTop(comment: PostComment, position: Int) = topComment(comment, position)

    fun setReplyTarget(target: AddPostCommentReplyTarget) {
        replyTarget = target
    }

    fun addComment(content: PostCommentContent) = withState { state ->
        if (!content.valid || state.addCommentResult is Loading) return@withState
        replyTarget = null
        sendComment(state.gameId, content) { copy(addCommentResult = it) }
    }

    fun addReply(content: PostCommentContent) = withState { state ->
        val target = replyTarget ?: return@withState
        if (!content.valid || state.addReplyResult is Loading) return@withState
        replyTarget = null
        sendReply(target, content) { copy(addReplyResult = it) }
    }

    companion object : KoinViewModelFactory<PgcGameDetailViewModel, PgcGameDetailState>() {
        private const val MODULE_PGC_GAME = 2

        override fun create(
            androidContext: ComponentCallbacks,
            viewModelContext: ViewModelContext,
            state: PgcGameDetailState
        ): PgcGameDetailViewModel {
            return PgcGameDetailViewModel(state, androidContext.get(), androidContext.get(), androidContext.get())
        }
    }
}
