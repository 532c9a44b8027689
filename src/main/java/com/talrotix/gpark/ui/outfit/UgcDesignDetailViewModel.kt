package com.talrotix.gpark.ui.outfit

import android.app.Application
import android.content.ComponentCallbacks
import app.api.GparkApi
import app.data.base.PagingApiResult
import app.model.text.LoadEnd
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.talrotix.gpark.data.model.community.PostCommentContent
import com.talrotix.gpark.data.model.outfit.UgcDesignDetail
import com.talrotix.gpark.data.model.outfit.UgcDesignDetailRequest
import com.talrotix.gpark.data.model.outfit.UgcDesignGetRequest
import com.talrotix.gpark.data.model.outfit.UgcDesignLikeRequest
import com.talrotix.gpark.data.model.post.AddPostCommentReplyTarget
import com.talrotix.gpark.data.model.post.PostComment
import com.talrotix.gpark.ui.core.KoinViewModelFactory
import com.talrotix.gpark.ui.editor.detail.commentlist.BaseCommentListViewModel
import mgs.interactor.AccountStore
import org.koin.android.ext.android.get

/**
 * A community outfit design's page: the design (title, description, likes, follow of its author,
 * getting it) and the comments under it.
 */
class UgcDesignDetailViewModel(
    initialState: UgcDesignDetailState,
    application: Application,
    gparkApi: GparkApi,
    accountStore: AccountStore,
) : BaseCommentListViewModel<UgcDesignDetailState>(initialState, application, gparkApi, accountStore) {

    override val currentUserId: String? get() = getAuthorUuid()
    override val gameId: String get() = snapshotState().itemId
    override val pageType: Long = 3L
    override val moduleType: Int = MODULE_UGC_DESIGN

    /** Whether the try-on guide was shown on this page already. */
    var tryOnGuideShown: Boolean = false

    /** Comments and replies sent from this page, for the analytics of the next one. */
    var commentSendCount: Int = 0

    private var replyTarget: AddPostCommentReplyTarget? = null

    override val currentCommentList: PagingApiResult<PostComment>?
        get() = snapshotState().commentList()

    override fun commentListOf(state: UgcDesignDetailState): PagingApiResult<PostComment>? = state.commentList()

    override fun reduceCommentList(
        state: UgcDesignDetailState,
        list: PagingApiResult<PostComment>?,
        toast: Any?
    ): UgcDesignDetailState {
        if (list == null && toast == null) return state
        return state.copy(
            commentList = if (list != null) Success(list) else state.commentList,
            toast = if (toast != null) state.toast.wrap(toast) else state.toast
        )
    }

    override fun onDeleteRequested(reviewId: String, isReply: Boolean, reviewType: Long) = Unit

    init {
        initDesignDetail()
    }

    fun getDesignDetail(): UgcDesignDetail? = snapshotState().detail()

    @JvmName("designAuthorUuid")
    fun getAuthorUuid(): String? = getDesignDetail()?.uuid

    fun getCurrentUid(): String? = currentUserId

    fun isSelf(uid: String?): Boolean = isSelfUid(uid)

    /**
     * Loads the design; its comments follow once it is there.
     */
    fun initDesignDetail() = withState { state ->
        if (state.detail is Loading) return@withState
        repository.getUgcDesignDetail(UgcDesignDetailRequest(state.itemId)).execute { result ->
            if (result is Success) {
                val detail = result()
                copy(
                    detail = result,
                    title = detail.title,
                    desc = detail.comment,
                    isLike = detail.isFavorite,
                    likeCount = detail.favorites,
                    isFollow = detail.isFollow,
                    got = detail.isOwned,
                    gotCount = detail.sales,
                    isMe = isSelfUid(detail.uuid)
                )
            } else {
                copy(detail = result)
            }
        }
        if (state.commentList !is Success) loadComments(true)
    }

    /** The title and description the author just edited. */
    fun setSourceInfo(title: String?, desc: String?) = setState { copy(title = title, desc = desc) }

    fun setFollow(follow: Boolean) = setState { copy(isFollow = follow) }

    /**
     * Likes the design or takes the like back: shown at once, with the server's count once it
     * answers; a failure puts the old state back.
     */
    fun toggleLike() = withState { state ->
        val detail = state.detail() ?: return@withState
        val like = state.isLike != true
        val oldCount = state.likeCount ?: 0L
        setState { copy(isLike = like, likeCount = (oldCount + if (like) 1 else -1).coerceAtLeast(0)) }
        repository.likeUgcDesign(UgcDesignLikeRequest(detail.feedId, like)).execute { result ->
            when (result) {
                is Success -> copy(likeCount = result(), likeResult = result)
                is Fail -> copy(isLike = !like, likeCount = oldCount, likeResult = result)
                else -> copy(likeResult = result)
            }
        }
    }

    fun toggleFollow() = withState { state ->
        val uuid = getAuthorUuid() ?: return@withState
        if (isSelfUid(uuid)) return@withState
        val follow = state.isFollow != true
        setState { copy(isFollow = follow) }
        (if (follow) repository.follow(uuid) else repository.unfollow(uuid)).execute { result ->
            if (result is Fail) copy(isFollow = !follow, followResult = result) else copy(followResult = result)
        }
    }

    /**
     * Gets the design into the user's outfits.
     */
    fun acquireDesign() = withState { state ->
        if (state.getResult is Loading || state.got == true) return@withState
        repository.getUgcDesign(UgcDesignGetRequest.single(state.itemId)).execute { result ->
            if (result is Success) copy(getResult = result, got = true, gotCount = (gotCount ?: 0) + 1)
            else copy(getResult = result)
        }
    }

    /** The next page of comments (false), or the list from its start (true). */
    fun loadComments(refresh: Boolean) = withState { state ->
        if (state.commentListLoadMore is Loading) return@withState
        getCommentList(
            contentId = state.itemId,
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

    fun retryComments() = loadComments(snapshotState().commentList !is Success)

    fun pinComment(comment: PostComment, position: Int) = topComment(comment, position)

    fun toggleCommentCollapse(comment: PostComment, position: Int) = collapseComment(comment, position, !comment.collapse)

    fun loadMoreReplies(comment: PostComment, position: Int, fromUser: Boolean) = loadMoreReplies(comment, position)

    fun setReplyTarget(target: AddPostCommentReplyTarget) {
        replyTarget = target
    }

    fun addComment(content: PostCommentContent) = withState { state ->
        if (!content.valid || state.addCommentResult is Loading) return@withState
        replyTarget = null
        sendComment(state.itemId, content) { copy(addCommentResult = it) }
    }

    fun addReply(content: PostCommentContent) = withState { state ->
        val target = replyTarget ?: return@withState
        if (!content.valid || state.addReplyResult is Loading) return@withState
        replyTarget = null
        sendReply(target, content) { copy(addReplyResult = it) }
    }

    companion object : KoinViewModelFactory<UgcDesignDetailViewModel, UgcDesignDetailState>() {
        private const val MODULE_UGC_DESIGN = 6

        override fun create(
            androidContext: ComponentCallbacks,
            viewModelContext: ViewModelContext,
            state: UgcDesignDetailState
        ): UgcDesignDetailViewModel {
            return UgcDesignDetailViewModel(state, androidContext.get(), androidContext.get(), androidContext.get())
        }
    }
}
