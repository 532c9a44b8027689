/*
 * Drives a UGC comment list on top of BaseCommentListViewModel, which receives the ids, page type
 * and current list through the overridden properties. Construction runs initData, which loads
 * comments straight away when the author is known and otherwise fetches the UGC detail first to
 * learn it. Every load, including sort changes and paging, goes through loadComments. loadComments
 * hands the base getCommentList a reducer that turns each async step into list, load-more, page
 * and refresh state. reduceCommentList lets the base class merge list edits and toasts back into
 * this state.
 */
package com.talrotix.gpark.ui.editor.detail.commentlist

import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import android.app.Application
import android.content.ComponentCallbacks
import app.api.GparkApi
import app.result.util.retainValue
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import com.airbnb.mvrx.withState
import com.talrotix.gpark.data.base.map
import com.talrotix.gpark.data.model.post.PostComment
import com.talrotix.gpark.ui.core.KoinViewModelFactory
import mgs.interactor.AccountStore
import app.model.text.LoadEnd
import org.koin.android.ext.android.get
import app.data.base.PagingApiResult
class UgcCommentListViewModel(
    state: UgcCommentListState,
    application: Application,
    gparkApi: GparkApi,
    accountInteractor: AccountStore
) : BaseCommentListViewModel<UgcCommentListState>(state, application, gparkApi, accountInteractor) {
    init {
        initData()
    }

    /**
     * Supplies authorId to the base class, or an empty string while it is still unknown.
     */
    override val currentUserId: String get() = withState(this) { it.authorId.orEmpty() }
    override val gameId: String get() = withState(this) { it.ugcId }
    /**
     * A getter, so it reads defaultPage (3) on every call; loadComments passes its own page size
     * of 20 and reply size of 3 directly.
     */
    override val pageSize: Int get() = defaultPage
    override val currentCommentList: PagingApiResult<PostComment>? get() = withState(this) { it.commentList() }

    override val pageType: Long = 2L
    private val defaultSortType = 1
    private val defaultPage = 3

    /**
     * Logs the delete with deletetype 1 for a reply and 0 for a top-level comment, tagged with
     * this screen's pageType of 2.
     */
    override fun onDeleteRequested(reviewId: String, isReply: Boolean, reviewType: Long) {
        EventTracker.trackPairs(
            event = AnalyticsEvents.EVENT_PAGE_STARTUP_MONITOR,
            "gameid" to gameId,
            "reviewtype" to reviewType,
            "reviewid" to reviewId,
            "deletetype" to (if (isReply) 1L else 0L),
            "pagetype" to pageType
        )
    }

    override fun commentListOf(state: UgcCommentListState): PagingApiResult<PostComment>? =
        state.commentList()

    override fun reduceCommentList(
        state: UgcCommentListState,
        list: PagingApiResult<PostComment>?,
        toast: Any?
    ): UgcCommentListState {
        // With neither a new list nor a toast there is nothing to change, so the same state object
        // is returned.
        if (list == null && toast == null) return state
        // A null list keeps the current Async; otherwise retainValue merges the new list into it.
        // A toast is wrapped into the existing ToastSpec.
        return state.copy(
            commentList = list?.let { retainValue(state.commentList, it) } ?: state.commentList,
            toast = toast?.let { state.toast.wrap(it) } ?: state.toast
        )
    }

    /**
     * Ignored while a page load is running; the sort is stored only if it changed, and the list
     * then reloads from its first page.
     */
    fun setSortType(sortType: Int) = withState { state ->
        if (state.commentListLoadMore is Loading) return@withState
        if (state.sortType != sortType) setState { copy(sortType = sortType) }
        loadComments(true)
    }

    /**
     * Skips while a load is in flight, which keeps refreshes and next-page requests from
     * overlapping.
     */
    fun loadComments(refresh: Boolean, targetId: String? = null, replyTargetId: String? = null) = withState { state ->
        if (state.commentListLoadMore is Loading) return@withState
        getCommentList(
            contentId = state.ugcId,
            queryType = state.sortType,
            page = state.page,
            pageSize = 20,
            refresh = refresh,
            targetCommentId = targetId,
            targetReplyId = replyTargetId,
            replySize = 3
        ) { copyState, newState, targetPage ->
            if (newState is Success) {
                // On success, stores the list and the page the base call reached, and sets the
                // end-of-list flag for paging.
                copyState.copy(
                    commentList = newState,
                    commentListLoadMore = Success(LoadEnd(newState().end)),
                    page = targetPage,
                    isRefresh = Success(refresh)
                )
            } else if (newState is Fail) {
                // On failure, the loaded list stays as it was; Fail keeps the refresh flag as its
                // value so the UI knows which kind of load failed.
                copyState.copy(
                    commentListLoadMore = Fail(newState.error),
                    isRefresh = Fail(newState.error, refresh)
                )
            } else {
                // Any other step counts as loading, again carrying the refresh flag.
                copyState.copy(
                    commentListLoadMore = Loading(),
                    isRefresh = Loading(refresh)
                )
            }
        }
    }

    /** A comment the user just sent from the comment screen goes into the list. */
    fun applyReplyTarget(comment: PostComment?) {
        addCommentToList(comment ?: return)
    }

    /** The next page (false), or the list again from its first page (true). */
    fun setPage(refresh: Boolean) = loadComments(refresh)

    fun initData() = withState { state ->
        if (!state.authorId.isNullOrBlank()) {
            // shouldLoad holds only for Uninitialized or Fail, so running initData again after a
            // successful load does not reload.
            if (state.commentList.shouldLoad) {
                loadComments(true, state.targetCommentId, state.targetReplyId)
            }
        } else {
            // The author is unknown here, so it is taken from the UGC detail before the comments load
            repository.fetchUgcDetail(state.ugcId).map {
                // Comments start loading as soon as the detail arrives, before authorId is written
                // to state.
                loadComments(true, state.targetCommentId, state.targetReplyId)
                val userUuid = it.userUuid
                // A null or blank uuid becomes an empty string, which execute then stores as
                // authorId.
                if (userUuid.isNullOrBlank()) "" else userUuid
            }.execute { result ->
                when (result) {
                    is Success -> copy(authorId = result())
                    is Fail -> copy(commentListLoadMore = Fail(result.error))
                    else -> copy(commentListLoadMore = Uninitialized)
                }
            }
        }
    }

    /**
     * Resolves Application, GparkApi and AccountStore from Koin by type, in constructor order.
     */
    companion object : KoinViewModelFactory<UgcCommentListViewModel, UgcCommentListState>() {
        override fun create(
            componentCallbacks: ComponentCallbacks,
            viewModelContext: ViewModelContext,
            state: UgcCommentListState
        ): UgcCommentListViewModel {
            return UgcCommentListViewModel(
                state,
                componentCallbacks.get(),
                componentCallbacks.get(),
                componentCallbacks.get()
            )
        }
    }
}
