package com.talrotix.gpark.ui.videofeed.common

import android.content.ComponentCallbacks
import app.api.GparkApi
import app.core.BaseViewModel
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.talrotix.gpark.data.model.community.PostCommentContent
import com.talrotix.gpark.data.model.post.PostCommentListRequestBody
import com.talrotix.gpark.data.model.post.PostCommentRequestBody
import com.talrotix.gpark.data.model.videofeed.common.Comment
import com.talrotix.gpark.ui.core.KoinViewModelFactory
import kotlinx.coroutines.launch
import mgs.interactor.AccountStore
import org.koin.android.ext.android.get
import refresh.RefreshData

/**
 * The comments of the video post [CommentViewModelState.args]: the post (to tell its author's
 * comments) and the first page of its comments in the state's [CommentViewModelState.queryType]
 * order.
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
        val body = PostCommentListRequestBody(
            moduleTypeCode = MODULE_POST,
            moduleContentId = postId,
            queryType = state.queryType,
            pageSize = PAGE_SIZE,
            pageNum = 1,
            replySize = 0,
            replyQueryType = 0,
            targetCommentId = null,
            targetReplyId = null
        )
        suspend {
            repository.fetchPostDetail(postId)() to repository.fetchPostComments(body)()
        }.execute { result ->
            when (result) {
                is Success -> {
                    val (detail, page) = result()
                    val items = page.dataList.orEmpty().map {
                        Comment(detail, it, it.isLike, accountStore.isSelf(it.uid), false)
                    }
                    copy(articleDetail = detail, items = items, refresh = Success(RefreshData(page.end)), page = 2)
                }
                is Fail -> copy(refresh = Fail(result.error), toastMsg = toastMsg.toError(result.error))
                else -> copy(refresh = Loading())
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

    companion object : KoinViewModelFactory<CommentViewModel, CommentViewModelState>() {
        /** Comments on a post (as against a game's reviews). */
        private const val MODULE_POST = 1
        private const val PAGE_SIZE = 20

        override fun create(
            androidContext: ComponentCallbacks,
            viewModelContext: ViewModelContext,
            state: CommentViewModelState
        ): CommentViewModel {
            return CommentViewModel(state, androidContext.get(), androidContext.get())
        }
    }
}
