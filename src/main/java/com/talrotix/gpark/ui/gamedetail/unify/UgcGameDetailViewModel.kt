/*
 * Drives the UGC game detail screen. It loads the detail, a short operations list and paged
 * comments, handles like, follow, share count and posting comments or replies, and writes every
 * result into UgcGameDetailState through Mavericks reducers. The instance registers on the event
 * bus in init and unregisters in onCleared, so follow changes made elsewhere reach
 * onUserFollowEvent. Posting a reply is a two-step flow: setReplyTarget stores the target in a
 * plain field, then addReply consumes it; addComment clears it.
 */
package com.talrotix.gpark.ui.gamedetail.unify

import android.app.Application
import android.content.ComponentCallbacks
import android.os.SystemClock
import mgs.interactor.AccountStore
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.api.GparkApi
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import com.talrotix.gpark.data.base.map
import com.talrotix.gpark.data.model.account.UserFollowEvent
import com.talrotix.gpark.data.model.community.PostCommentContent
import com.talrotix.gpark.data.model.editor.UgcDetailInfo
import com.talrotix.gpark.data.model.game.UpdateGameLikeEvent
import com.talrotix.gpark.data.model.post.AddPostCommentReplyTarget
import com.talrotix.gpark.data.model.post.PostComment
import com.talrotix.gpark.data.model.post.PostCommentRequestBody
import com.talrotix.gpark.data.model.post.PostReply
import com.talrotix.gpark.data.model.post.PostReplyRequestBody
import com.talrotix.gpark.ui.core.KoinViewModelFactory
import com.talrotix.gpark.ui.editor.detail.commentlist.BaseCommentListViewModel
import elvotec.CpEventBus
import app.lifecycle2.collectIn
import util.EventBusHelper.register as registerEventBus
import util.EventBusHelper.unregister as unregisterEventBus
import app.result.util.retainValue
import app.data.base.ApiNullDataException
import app.data.base.PagingApiResult
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.android.ext.android.get
import app.model.text.LoadEnd

/**
 * UGC游戏详情
 * */
class UgcGameDetailViewModel(
    initialState: UgcGameDetailState,
    application: Application,
    gparkApi: GparkApi,
    accountStore: AccountStore,
) : BaseCommentListViewModel<UgcGameDetailState>(
    initialState,
    application,
    gparkApi,
    accountStore
) {

    /**
     * The elapsed-realtime suffix gives each instance its own tag, which getTag returns.
     */
    private val tag =
        "UgcDetailHalfViewModel_${SystemClock.elapsedRealtime()}"
    /**
     * Sent as "pagetype" in the delete tracking event.
     */
    override val pageType = 1L
    private val startPage = 1
    /**
     * The getCommentList call below passes 10 explicitly rather than this value.
     */
    override val pageSize = 3
    /**
     * Set by setReplyTarget and read once by addReply, which drops the reply when this is null;
     * addComment also clears it. It lives outside state, so it is not restored with state.
     */
    private var replyTarget: AddPostCommentReplyTarget? = null

    @Subscribe
    fun onUserFollowEvent(followEvent: UserFollowEvent) = withState { state ->
        if (isSelfUid(followEvent.uuid)) {
            return@withState
        }
        // Only follow changes for this game's author apply, since currentUserId is the detail's
        // userUuid. Events for the signed-in user's own uid are ignored first.
        if (followEvent.uuid != currentUserId) {
            return@withState
        }
        // Writes only when the status really changes, which avoids a needless state copy.
        if (followEvent.followStatus != state.follow) {
            setState { copy(follow = followEvent.followStatus) }
        }
    }

    /**
     * Registration comes first so that follow events posted while the detail is loading are still
     * received; each loader skips itself when a load is already under way or done.
     */
    init {
        registerEventBus(this)
        initDetail()
        initOperationList()
    }

    /**
     * The author's uuid from the loaded detail; it stays null until the detail succeeds, so
     * onUserFollowEvent ignores every event until then.
     */
    override val currentUserId: String?
        get() = getUgcDetailInfo()?.userUuid

    /**
     * invoke() yields the list held by the Async, which retainValue keeps through Loading and
     * Fail.
     */
    override fun commentListOf(state: UgcGameDetailState): PagingApiResult<PostComment>? {
        return state.commentList.invoke()
    }

    override val currentCommentList: PagingApiResult<PostComment>?
        get() = snapshotState().commentList.invoke()

    /**
     * Returns the same state object when both inputs are null. A non-null list is kept via
     * retainValue, and an error is wrapped into the toast. For example, (null, err) changes only
     * the toast.
     */
    override fun reduceCommentList(
        state: UgcGameDetailState,
        commentList: PagingApiResult<PostComment>?,
        error: Any?
    ): UgcGameDetailState {
        return if (commentList != null || error != null) state.copy(
            commentList = if (commentList != null) state.commentList.retainValue(
                commentList
            ) else state.commentList,
            toast = if (error != null) state.toast.wrap(error) else state.toast
        ) else state
    }

    override fun onDeleteRequested(commentId: String, isReply: Boolean, status: Long) {
        // deletetype is 1 for a reply and 0 for a top-level comment.
        EventTracker.track(
            AnalyticsEvents.COMMENT_DELETE,
            "gameid" to gameId,
            "reviewtype" to status,
            "reviewid" to commentId,
            "deletetype" to if (isReply) 1L else 0L,
            "pagetype" to pageType
        )
    }

    override fun onCleared() {
        // Unregistering before super.onCleared stops bus events from reaching a cleared view
        // model.
        unregisterEventBus(this)
        super.onCleared()
    }

    fun getUgcDetailInfo(): UgcDetailInfo? = snapshotState().detail()
    /**
     * The game id is the ugcId from state, not a field of the fetched detail.
     */
    override val gameId: String get() = snapshotState().ugcId
    fun getUserName() = getUgcDetailInfo()?.userName

    fun initDetail() = withState { state ->
        if (!state.detail.shouldLoad) {
            return@withState
        }
        // On Success, each derived field falls back to its current state value when the payload is
        // null. For example, a null availableGameCode keeps the old parentId.
        repository.fetchUgcDetail(state.ugcId).execute { result ->
            when (result) {
                is Success -> copy(
                    detail = result,
                    parentId = result()?.availableGameCode ?: parentId,
                    likeStatus = result()?.run { likeIt to loveQuantity } ?: this.likeStatus,
                    shareCount = result()?.shareCount ?: this.shareCount,
                    follow = result()?.followUser ?: this.follow
                )

                else -> copy(detail = result)
            }
        }
    }

    fun getTag(): String {
        return tag
    }

    fun retry() = withState {
        // Retries when no page load has ever started or the last one failed.
        if (it.commentListLoadMore is Uninitialized || it.commentListLoadMore is Fail) {
            getCommentList(true, it.targetCommentId, it.targetReplyId)
        }
    }

    /**
     * Skips the call while a page load is pending, then delegates to the base loader and maps each
     * Async step into the three comment-list fields.
     */
    @Suppress("DuplicatedCode")
    fun getCommentList(
        jump: Boolean,
        targetCommentId: String? = null,
        targetReplyId: String? = null
    ) = withState { state ->
        if (state.commentListLoadMore is Loading) {
            return@withState
        }
        // The jump flag becomes refresh: true restarts from the first page, false appends the next
        // one. Each comment brings up to 2 replies.
        getCommentList(
            contentId = state.ugcId,
            queryType = 1,
            page = state.page,
            pageSize = 10,
            refresh = jump,
            targetCommentId = targetCommentId,
            targetReplyId = targetReplyId,
            replySize = 2
        ) { state: UgcGameDetailState, result: Async<PagingApiResult<PostComment>>, p: Int ->
            when {
                // The page number p comes from the base loader and is stored so the next call
                // continues from it; LoadEnd records whether the server reported the end.
                result is Success -> state.copy(
                    commentList = result,
                    commentListLoadMore = Success(LoadEnd(result.invoke().end)),
                    page = p
                )

                // A failed page keeps a list that is already shown and marks only the load-more
                // state as Fail, which is what retry() checks for.
                result is Fail -> state.copy(
                    commentList = if (state.commentList is Success) state.commentList else Fail(
                        result.error
                    ),
                    commentListLoadMore = Fail(result.error)
                )

                else -> state.copy(
                    commentList = if (state.commentList is Success) state.commentList else Loading(),
                    commentListLoadMore = Loading()
                )
            }
        }
    }

    /**
     * Only an in-flight load is skipped, so refresh() reloads a list that is already successful.
     */
    fun initOperationList() = withState { state ->
        if (state.operationList is Loading) {
            return@withState
        }
        // Requests page 1 with 3 items, and take(3) caps the result even if the server returns
        // more.
        repository.loadOperationList(
            "game_detail",
            state.ugcId,
            1,
            3
        ).map { it.dataList.take(3) }.execute {
            copy(operationList = it)
        }
    }

    /**
     * The like is applied to state at once, before the server answers.
     */
    fun toggleLike() = withState { state ->
        val currentLiked = state.likeStatus.first
        val currentLikeCount = state.likeStatus.second
        val newLiked = !currentLiked
        // The count never drops below zero. For example, (liked, 5) becomes (not liked, 4), and
        // (liked, 0) becomes (not liked, 0).
        val newLikeCount = if (newLiked) currentLikeCount + 1 else (currentLikeCount - 1).coerceAtLeast(0L)
        if (newLiked) {
            repository.like(state.ugcId)
        } else {
            repository.unlike(state.ugcId)
        }.collectIn(viewModelScope) {
            // The cross-screen update is posted only when the response data is exactly the string
            // "true".
            if (it.isSuccess() && it.data == "true") {
                CpEventBus.post(UpdateGameLikeEvent(state.ugcId, newLikeCount))
            }
        }
        setState { copy(likeStatus = newLiked to newLikeCount) }
    }

    /**
     * Used by callers to push a known follow state; an equal value leaves state untouched.
     */
    fun setFollowStatus(follow: Boolean) = withState {
        if (it.follow == follow) {
            return@withState
        }
        setState { copy(follow = follow) }
    }


    /**
     * Prefers the loaded detail, then parentId, then "". For example, a detail still loading with
     * parentId "abc" gives "abc".
     */
    fun getAvailableGameCode(): String {
        val state = snapshotState()
        return state.detail()?.availableGameCode ?: state.parentId ?: ""
    }

    /**
     * Does nothing until the detail has an author uuid. The tracking type is "1" for follow and
     * "2" for unfollow, and it is sent before the request.
     */
    fun toggleFollow() = withState {
        val targetEid = it.detail()?.userUuid ?: return@withState
        val isFollow = !it.follow
        EventTracker.track(
            AnalyticsEvents.GAME_REVIEW_SHOW,
            "userid" to currentUserId.orEmpty(),
            "location" to "4",
            "type" to (if (isFollow) "1" else "2"),
            "creation_type" to "2"
        )
        if (isFollow) {
            repository.follow(targetEid)
        } else {
            repository.unfollow(targetEid)
        }.execute {
            when {
                it is Success -> {
                    // On Success, a UserFollowEvent goes out on the default EventBus for other
                    // listeners, and the reducer still sets follow itself; when the value already
                    // matches, it returns the same state.
                    EventBus.getDefault().post(
                        UserFollowEvent(targetEid, isFollow, "game_detail")
                    )
                    if (isFollow != this.follow) {
                        copy(follow = isFollow)
                    } else {
                        this
                    }
                }

                it is Fail -> {
                    // A failure only adds a toast, so follow keeps its previous value.
                    copy(toast = toast.wrap(it))
                }

                else -> this
            }
        }
    }

    /**
     * Skips invalid content and any call while a comment post is pending.
     */
    fun addComment(content: PostCommentContent) = withState { state ->
        if (!content.valid || state.addCommentResult is Loading) {
            return@withState
        }
        // Clears any pending reply target so a later addReply cannot reuse it for a different
        // input.
        replyTarget = null
        val newCommentTime = System.currentTimeMillis()
        val body = PostCommentRequestBody(
            content = content.text,
            moduleTypeCode = moduleType,
            moduleContentId = state.ugcId,
            mediaList = content.mediaList
        )
        // The local copy starts with an empty id and the current user and time; the server id is
        // filled in after the post succeeds.
        val preComment = body.toPostComment(
            "",
            userManager.getUserInfoFlow().value,
            newCommentTime
        )
        repository.submitPostComment(body)
            .map {
                EventTracker.track(
                    AnalyticsEvents.MODE_PAGE_SHOW,
                    "gameid" to state.ugcId,
                    "reviewtype" to 0
                )
                var comment = preComment
                // A missing id from the server becomes "", and such a comment is not added to the
                // list.
                comment = comment.copy(commentId = it.data ?: "")
                if (comment.commentId.isNotEmpty()) {
                    addCommentToList(comment)
                }
                comment to it.toastMsg
            }
            .execute { reduceAddComment(preComment, it) }
    }

    private fun UgcGameDetailState.reduceAddComment(
        preComment: PostComment,
        result: Async<Pair<PostComment, String?>>
    ): UgcGameDetailState {
        // An empty id turns Success into Fail with ApiNullDataException; a real Fail keeps
        // preComment as its value.
        return when {
            result is Success -> result().let {
                val comment = it.first
                val message = it.second
                copy(
                    addCommentResult = if (comment.commentId.isNotEmpty()) {
                        Success(comment)
                    } else {
                        Fail(ApiNullDataException(String::class))
                    },
                    toast = if (!message.isNullOrEmpty()) toast.toMsg(message) else toast
                )
            }

            result is Fail -> copy(addCommentResult = Fail(result.error, preComment))

            else -> copy(addCommentResult = Loading())
        }
    }

    fun addReply(content: PostCommentContent) = withState { state ->
        if (!content.valid || state.addCommentResult is Loading) {
            return@withState
        }
        // The target is taken and cleared at once, so each setReplyTarget allows one reply.
        val target = replyTarget ?: return@withState
        replyTarget = null
        val newCommentTime = System.currentTimeMillis()
        val userInfo = userManager.getUserInfoFlow().value
        // A reply to a comment needs only the comment id. A reply to a reply also carries the
        // replied user's uid, nickname and reply id, with the parent comment id defaulting to "".
        val postReplyRequestBody = if (target.isTargetComment) {
            PostReplyRequestBody(
                content = content.text,
                uid = userInfo?.uuid ?: "",
                commentId = target.asComment.commentId,
                mediaList = content.mediaList
            )
        } else {
            target.asReply.let {
                PostReplyRequestBody(
                    content = content.text,
                    uid = userInfo?.uuid ?: "",
                    commentId = target.commentId ?: "",
                    replyUid = it.uid,
                    replyNickname = it.nickname,
                    replyContentId = it.replyId,
                    mediaList = content.mediaList
                )
            }
        }
        repository.replyToPost(postReplyRequestBody)
            .map {
                EventTracker.track(
                    AnalyticsEvents.MODE_PAGE_SHOW,
                    "gameid" to state.ugcId,
                    "reviewtype" to 1
                )
                // Builds the displayed reply from the response, the user snapshot taken before the
                // request, and the send time.
                val reply = postReplyRequestBody.toPostReply(
                    it,
                    userInfo,
                    newCommentTime
                )
                // The target travels with the reply so the list can place it under the right
                // comment.
                addReplyToList(reply to target)
                reply
            }
            .execute { reduceAddReply(it) }
    }

    private fun UgcGameDetailState.reduceAddReply(result: Async<PostReply>): UgcGameDetailState {
        // Stores the Async unchanged, so the UI sees Loading, Success or Fail directly.
        return copy(addReplyResult = result)
    }

    fun isLiked(): Boolean = snapshotState().likeStatus.first

    val parentId: String? get() = snapshotState().parentId

    /**
     * One key per game id.
     */
    val shareRequestKey: String get() = "ugc_detail_share_$gameId"

    val accountInteractor: AccountStore get() = userManager

    /** Loads the detail and the operations again, and the comments once the detail is there. */
    fun refresh() {
        initDetail()
        initOperationList()
    }

    /**
     * Passes jump as true only when no page load has ever started. The first call therefore loads
     * from the start, and later calls fetch the next page.
     */
    fun loadMoreComments() = withState { getCommentList(it.commentListLoadMore is Uninitialized, it.targetCommentId, it.targetReplyId) }

    /** From the comment footer: the next page (false), or the list again from its start (true). */
    fun setLoading(refresh: Boolean) = getCommentList(refresh)

    fun setReplyTarget(target: AddPostCommentReplyTarget) {
        replyTarget = target
    }

    fun incrementCount() {
        // Only the local count changes; no request is made.
        setState { copy(shareCount = shareCount + 1) }
    }

    companion object : KoinViewModelFactory<UgcGameDetailViewModel, UgcGameDetailState>() {
        override fun create(
            androidContext: ComponentCallbacks,
            viewModelContext: ViewModelContext,
            state: UgcGameDetailState
        ): UgcGameDetailViewModel {
            // Koin resolves Application, GparkApi and AccountStore by type, in constructor order.
            return UgcGameDetailViewModel(state, androidContext.get(), androidContext.get(), androidContext.get())
        }
    }
}
