/*
 * Backs a half-screen detail view for a UGC item. It keeps the detail, like, follow, share and
 * comment state in an immutable UgcDetailHalfState, and every change replaces that state through
 * copy. On creation it retries whatever is in a failed state: the detail first, and the comments
 * only when the detail is not failed. Network results pass through private reducer extensions
 * before they reach state. Like toggling and share counting set state directly. The instance
 * registers with EventBusHelper in init and unregisters in onCleared, and it both posts and
 * receives UserFollowEvent.
 */
package com.talrotix.gpark.ui.editor.detail

import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import android.app.Application
import android.content.ComponentCallbacks
import android.os.SystemClock
import app.api.GparkApi
import com.talrotix.gpark.data.model.account.UserFollowEvent
import com.talrotix.gpark.data.model.editor.UgcDetailInfo
import com.talrotix.gpark.data.model.post.PostComment
import com.talrotix.gpark.ui.core.KoinViewModelFactory
import com.talrotix.gpark.ui.editor.detail.commentlist.BaseCommentListViewModel
import kotlinx.coroutines.Dispatchers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.EventBus
import app.result.util.retainValue
import mgs.interactor.AccountStore
import org.koin.android.ext.android.getKoinScope
import mapper.UgcKeyMapper
import app.data.base.PagingApiResult
import app.model.text.LoadEnd
import app.util2.ToastSpec
import util.EventBusHelper
import app.lifecycle2.collectIn
import app.viewmodel2.ApiResultError
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.airbnb.mvrx.withState
import app.viewmodel2.value
import app.viewmodel2.isFailed
import app.viewmodel2.errorInfo

class UgcDetailHalfViewModel(
    state: UgcDetailHalfState,
    application: Application,
    api: GparkApi,
    accountStore: AccountStore
) : BaseCommentListViewModel<UgcDetailHalfState>(
    state,
    application,
    api,
    accountStore
) {
    /**
     * The elapsedRealtime suffix is read once per construction, so two instances created at
     * different moments get different tags.
     */
    val logTag = "UgcDetailHalfViewModel_" + SystemClock.elapsedRealtime()

    companion object :
        KoinViewModelFactory<UgcDetailHalfViewModel, UgcDetailHalfState>() {
        override fun create(
            owner: ComponentCallbacks,
            context: ViewModelContext,
            state: UgcDetailHalfState
        ): UgcDetailHalfViewModel {
            // All three dependencies are resolved from the owner's Koin scope with no qualifier
            // and no parameters.
            return UgcDetailHalfViewModel(
                state,
                owner.getKoinScope().get(Application::class, null, null),
                owner.getKoinScope().get(GparkApi::class, null, null),
                owner.getKoinScope().get(AccountStore::class, null, null)
            )
        }
    }

    /**
     * The state check runs before registration, so a load can start before this instance receives
     * any events. The registration is paired with the unregister in onCleared.
     */
    init {
        setupStateWatchers()
        EventBusHelper.register(this)
    }

    /**
     * Sent as the pagetype value in the delete tracking event.
     */
    override val pageType = 1L
    private val contentType = 1
    private val commentPageType = 3

    // Loads the detail if it still needs loading, otherwise the comment list.
    fun setupStateWatchers() {

        withState { state ->
            if (state.detail.isFailed()) {
                fetchDetail()
            } else if (state.commentList.isFailed()) {
                loadComments()
            }
        }
    }

    /**
     * The guard makes this a no-op unless the detail is failed, so calling it repeatedly cannot
     * start duplicate loads while a load is pending or already succeeded. The like query runs on
     * the IO dispatcher, independently of the detail request, and either result may land first.
     */
    fun fetchDetail() = withState { state ->
        if (!state.detail.isFailed()) return@withState
        repository.fetchUgcDetail(ugcId = state.ugcId).execute { withDetailResult(it) }

        repository.isGameLiked(gameKey = UgcKeyMapper.toGameKey(state.ugcId)).execute(Dispatchers.IO) {
            reduceLikeState(it)
        }
    }

    private fun UgcDetailHalfState.withDetailResult(
        result: Async<UgcDetailInfo>
    ): UgcDetailHalfState {
        return if (result is Success) {
            val detail = result()
            // The game code from the server wins; without one, the parentId already in state is
            // kept.
            val newParentId = detail.availableGameCode ?: parentId
            // likeStatus pairs the liked flag with the like count, and the rest of the class
            // treats the second value as the count.
            val newLike = detail.likeIt to detail.loveQuantity
            val follow = detail.followUser
            copy(
                detail = result,
                parentId = newParentId,
                likeStatus = newLike,
                shareCount = detail.shareCount,
                follow = follow
            )
        } else {
            copy(detail = result)
        }
    }

    private fun UgcDetailHalfState.reduceLikeState(
        result: Async<Boolean>
    ) = if (result is Success) {
        // Only the liked flag changes; the count from the detail response stays, because this
        // query yields only a Boolean.
        copy(likeStatus = result() to likeStatus.second)
    } else {
        this
    }

    /**
     * A page already in flight (commentListLoadMore is Loading) blocks a second request.
     */
    fun loadComments() = withState { state ->
        if (state.commentListLoadMore is Loading) return@withState
        getCommentList(
            state.ugcId, 1, 1, 3, true, null, null, 2
        ) { oldState, result, _ ->
            oldState.reducePageResult(result)
        }
    }

    /**
     * A success replaces the list and marks loading as ended. An ApiResultError keeps the old list
     * and stores the error for the load-more state. Any other Async, such as Loading, shows as
     * loading.
     */
    private fun UgcDetailHalfState.reducePageResult(
        result: Async<PagingApiResult<PostComment>>
    ) = when (result) {
        is Success -> copy(
            commentList = result,
            commentListLoadMore = Success(LoadEnd(true))
        )

        is ApiResultError -> copy(
            commentListLoadMore = ApiResultError(result.errorInfo())
        )

        else -> copy(commentListLoadMore = Loading())
    }

    /**
     * Nothing happens until the detail has loaded with a non-null userUuid. The target status is
     * the inverse of the current follow flag.
     */
    fun onFollowClicked() = withState { state ->
        val detail = state.detail.value ?: return@withState
        val userUuid = detail.userUuid ?: return@withState
        val follow = !state.follow
        EventTracker.trackPairs(
            AnalyticsEvents.GAME_REVIEW_SHOW,
            "location" to "4",
            "type" to if (follow) "1" else "2",
            "creation_type" to "2",
        )
        (if (follow) repository.follow(userUuid)
        else repository.unfollow(userUuid)).execute {
            reduceFollowResult(userUuid, follow, it)
        }
    }

    /**
     * The follow flag is set only on success, and the event goes out only then, so other
     * subscribers learn of confirmed changes only. A failure leaves follow untouched and adds an
     * error toast.
     */
    private fun UgcDetailHalfState.reduceFollowResult(
        userUUID: String,
        follow: Boolean,
        result: Async<Any?>
    ): UgcDetailHalfState {
        var newState = this
        if (result is Success) {
            EventBus.getDefault()
                .post(UserFollowEvent(userUUID, follow, "game_detail"))
            if (follow != this.follow) {
                newState = newState.copy(follow = follow)
            }
        } else if (result is ApiResultError) {
            newState = newState.copy(toast = toast.toErrorWith(result))
        }
        return newState
    }

    override fun onCleared() {
        EventBusHelper.unregister(this)
        super.onCleared()
    }

    /**
     * Returns the detail author's uuid, not the signed-in user's. It is null until the detail
     * loads.
     */
    override val currentUserId: String?
        get() = getUgcDetail()?.userUuid

    fun getCommentPageType(): Int = commentPageType

    val detailInfo: UgcDetailInfo? get() = withState(this) { it.detail.value }
    val latestDetailInfo: UgcDetailInfo? get() = detailInfo
    val parentId: String? get() = withState(this) { it.parentId }

    /** Loads what is missing: the detail, else the comments. */
    fun refresh() = setupStateWatchers()

    fun isMe(uid: String?): Boolean = isSelfUid(uid)

    fun shareTag(): String = "ugc_detail_share_$gameId"

    /**
     * A comment the user just sent from the comment screen goes into the list.
     */
    fun addComment(comment: PostComment?) {
        addCommentToList(comment ?: return)
    }
    override val gameId: String get() = withState(this) { it.ugcId }

    override val currentCommentList: PagingApiResult<PostComment>?
        get() = withState(this) { it.commentList.value }

    override fun commentListOf(state: UgcDetailHalfState): PagingApiResult<PostComment>? =
        state.commentList.value

    /**
     * Resolution order is the detail's availableGameCode, then parentId, then an empty string, so
     * callers never get null.
     */
    fun getAvailableGameCode() = withState(this) { it.detail.value?.availableGameCode ?: it.parentId } ?: ""
    fun getUgcDetail(): UgcDetailInfo? = withState(this) { it.detail.value }

    fun setFollowStatus(status: Boolean) = withState { state ->
        if (state.follow != status) {
            setState {
                copy(follow = status)
            }
        }
    }

    fun isLiked() = withState(this) { it.likeStatus.first }
    /**
     * The update is optimistic: state flips before the request finishes, and the request result is
     * never written back. For example, liked=false and count=5 becomes true and 6. liked=true and
     * count=0 becomes false and 0, because the decrement is clamped at zero.
     */
    fun toggleLikeAction() = withState { state ->
        val (liked, count) = state.likeStatus
        val newLiked = !liked
        val newCount = if (newLiked) count + 1 else (count - 1).coerceAtLeast(0L)
        if (newLiked) {
            repository.like(state.ugcId).collectIn(viewModelScope)
        } else {
            repository.unlike(state.ugcId).collectIn(viewModelScope)
        }
        setState {
            copy(likeStatus = newLiked to newCount)
        }
    }

    /**
     * When both arguments are null the state is returned unchanged. An errorInfo with no result
     * keeps the current list and wraps the error into the toast. A result is merged through
     * retainValue on the existing Async.
     */
    override fun reduceCommentList(
        state: UgcDetailHalfState,
        result: PagingApiResult<PostComment>?,
        errorInfo: Any?
    ) = if (result != null || errorInfo != null) {
        val origin = state.commentList
        val newCommentList = if (result == null) origin else origin.retainValue(result)
        state.copy(commentList = newCommentList, toast = errorInfo?.let(state.toast::wrap) ?: state.toast)
    } else state

    @Subscribe
    fun onUserFollowEvent(event: UserFollowEvent) = withState {
        if (!isSelfUid(it.detail.value?.userUuid)) {
            val detail = it.detail.value
            if (detail?.userUuid != event.uuid) return@withState
            if (it.follow != event.followStatus) setState {
                copy(follow = event.followStatus)
            }
        }
    }

    /**
     * This only records analytics. The delete itself is not performed here.
     */
    override fun onDeleteRequested(reviewId: String, isReply: Boolean, reviewType: Long) {
        EventTracker.trackPairs(
            AnalyticsEvents.EVENT_PAGE_STARTUP_MONITOR,
            "gameid" to gameId,
            "reviewtype" to reviewType,
            "reviewid" to reviewId,
            "deletetype" to (if (isReply) 1L else 0L),
            "pagetype" to pageType
        )
    }

    /**
     * Counts locally by one per call and sets shared. It does not send anything to the server.
     */
    fun incrementCount() {
        setState { copy(shareCount = shareCount + 1, shared = true) }
    }
}
