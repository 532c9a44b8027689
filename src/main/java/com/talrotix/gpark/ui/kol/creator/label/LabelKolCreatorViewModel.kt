/*
 * Holds the state for a list of creators filtered by a selected label, loads it in pages, and
 * tracks follow changes. A change to selectedTagId reloads the first page. loadMore appends the
 * next page using the sinceId cursor saved from the previous page. The top-level helpers are pure
 * reducers passed to setState or execute, and each one turns an Async result into a new copy of
 * the state. A finished follow request is written back into the matching creator's followUser flag
 * in the loaded list.
 */
package com.talrotix.gpark.ui.kol.creator.label

import android.content.ComponentCallbacks
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.api.GparkApi
import app.core.BaseViewModel
import org.greenrobot.eventbus.EventBus
import app.model.text.LoadEnd
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import com.talrotix.gpark.data.base.map
import com.talrotix.gpark.data.model.account.UserFollowEvent
import com.talrotix.gpark.data.model.creator.FollowResult
import com.talrotix.gpark.data.model.creator.KolCreatorInfo
import com.talrotix.gpark.data.model.creator.morecreator.LabelCreatorResult
import com.talrotix.gpark.data.model.user.RelationType
import com.talrotix.gpark.ui.core.KoinViewModelFactory
import org.koin.android.ext.android.get

class LabelKolCreatorViewModel(
    private val mRepository: GparkApi,
    initialState: LabelKolCreatorModelState,
) : BaseViewModel<LabelKolCreatorModelState>(initialState) {

    /**
     * Builds the view model with the GparkApi instance that Koin resolves through the owner.
     */
    companion object :
        KoinViewModelFactory<LabelKolCreatorViewModel, LabelKolCreatorModelState>() {
        override fun create(
            owner: ComponentCallbacks,
            context: ViewModelContext,
            state: LabelKolCreatorModelState,
        ): LabelKolCreatorViewModel {
            return LabelKolCreatorViewModel(
                owner.get<GparkApi>(),
                state,
            )
        }
    }

    init {
        // Runs each time selectedTagId changes, so choosing a different label reloads the list
        // from its first page.
        onEach(LabelKolCreatorModelState::selectedTagId) {
            refresh()
        }
        // Reacts only to a Success follow result, so the list item's flag changes only after the
        // request completes.
        onAsync(LabelKolCreatorModelState::followResult) {
            setState {
                setFollowInList(it, this)
            }
        }
    }

    fun selectLabel(tagId: Int) {
        // Only marks the selected label inside labelList and does not change selectedTagId, so
        // this call alone does not start a reload.
        setState { applyLabelSelection(tagId, this) }
    }

    fun refresh() {
        withState {
            refreshLabelUsers(it)
        }
    }

    fun loadMore() {
        withState {
            loadMoreLabelUsers(it)
        }
    }

    fun changeFollow(uuid: String, toFollow: Boolean) {
        // Drops the call while the list is reloading or another follow request is running, so at
        // most one follow request runs at a time.
        if (snapshotState().asyncCreatorList is Loading) return
        if (snapshotState().followResult is Loading) return
        EventTracker.dispatch(AnalyticsEvents.GAME_REVIEW_SHOW) {
            fillFollowTrackParams(uuid, toFollow, this)
        }
        val request = if (toFollow) {
            mRepository.checkUserVerified(uuid, RelationType.Follow.value)
        } else {
            mRepository.checkRoomPassword(uuid, RelationType.Follow.value)
        }
        // The mapped block posts a UserFollowEvent tagged kol_more on the default EventBus, then
        // produces the FollowResult that the init block applies to the list.
        request.map {
            EventBus.getDefault()
                .post(UserFollowEvent(uuid, toFollow, "kol_more"))
            FollowResult(uuid, toFollow)
        }.execute {
            withFollowResult(this, it)
        }
    }

    private fun loadMoreLabelUsers(
        state: LabelKolCreatorModelState,
    ) {
        // Needs a selected label, no refresh or earlier load-more still running, and a non-empty
        // labelList. Otherwise the call is silently dropped.
        val labelId = state.selectedTagId ?: return
        if (state.asyncCreatorList is Loading) return
        if (state.creatorLoadMore is Loading) return
        if (state.labelList.isEmpty()) return
        mRepository.fetchLabelCreators(labelId, state.sinceId).execute { result ->
            mergeLoadMoreResult(this, result)
        }
    }

    private fun refreshLabelUsers(
        state: LabelKolCreatorModelState,
    ) {
        val labelId = state.selectedTagId ?: return
        if (state.asyncCreatorList is Loading) return
        if (state.labelList.isEmpty()) return
        // A null cursor asks for the first page, and the result replaces the whole list rather
        // than being appended.
        mRepository.fetchLabelCreators(labelId, null).execute { result ->
            mergeRefreshResult(this, result)
        }
    }

}

private fun withFollowResult(
    state: LabelKolCreatorModelState,
    followResult: Async<FollowResult>,
): LabelKolCreatorModelState {
    return state.copy(followResult = followResult)
}

private fun mergeRefreshResult(
    state: LabelKolCreatorModelState,
    result: Async<LabelCreatorResult>,
): LabelKolCreatorModelState {
    val list = result()?.userList
    // The cursor for the next page comes from the last user of this page.
    val sinceId = list?.lastOrNull()?.sinceId
    // The end flag comes from the first page itself, so creatorLoadMore can report that there is
    // nothing more to load right after a refresh.
    val noMore = isSameSinceEnd(result, sinceId)
    val asyncCreatorList = result.mapAsync { data ->
        data.userList?.uniqueUsers() ?: emptyList()
    }
    val creatorLoadMore = result.mapAsync {
        LoadEnd(noMore)
    }
    // The cursor is kept only on Success. While Loading or after Fail, sinceId is cleared, so
    // loadMore cannot page from a stale cursor.
    return state.copy(
        asyncCreatorList = asyncCreatorList,
        creatorLoadMore = creatorLoadMore,
        sinceId = sinceId.takeIf { result is Success },
    )
}

private fun mergeLoadMoreResult(
    state: LabelKolCreatorModelState,
    result: Async<LabelCreatorResult>,
): LabelKolCreatorModelState {
    val list = result()?.userList
    val sinceId = list?.lastOrNull()?.sinceId
    // Only a Success replaces the list and the cursor. Loading or Fail update creatorLoadMore
    // alone, which keeps the pages already shown and the old sinceId for a retry.
    if (result is Success) {
        val shouldLoadMore = isSameSinceEnd(result, sinceId)
        val current = state.asyncCreatorList()
        // Appends the new page to the current list, then drops later duplicates by uuid. For
        // example, old [a, b] plus page [b, c] gives [a, b, c].
        return state.copy(
            asyncCreatorList = result.mapAsync {
                val new = it.userList
                val merge = new ?: emptyList()
                (current?.takeIf { oldList -> oldList.isNotEmpty() }?.plus(merge)
                    ?: merge).uniqueUsers()
            },
            creatorLoadMore = result.mapAsync {
                LoadEnd(shouldLoadMore)
            },
            sinceId = sinceId,
        )
    } else {
        val shouldLoadMore = isSameSinceEnd(result, sinceId)
        return state.copy(
            creatorLoadMore = result.mapAsync {
                LoadEnd(shouldLoadMore)
            },
        )
    }

}

// True when there is nothing more to load after this page.
private fun isSameSinceEnd(
    result: Async<LabelCreatorResult>,
    sinceId: String?,
): Boolean {
    // For example, a page of 20 users with end false still counts as the end when its last user
    // has an empty sinceId.
    return result()?.end == true ||
            result()?.userList.isNullOrEmpty() ||
            sinceId.isNullOrEmpty()
}

/**
 * Sets localSelected to true for every label whose tagId equals labelId and to false for all the
 * others.
 */
private fun applyLabelSelection(
    labelId: Int,
    state: LabelKolCreatorModelState,
): LabelKolCreatorModelState {
    return state.copy(labelList = state.labelList.map { label ->
        label.copy(localSelected = labelId == label.tagId)
    })
}

private fun setFollowInList(
    followResult: FollowResult,
    state: LabelKolCreatorModelState,
) = state.copy(
    asyncCreatorList = state.asyncCreatorList.mapAsync { updateFollowInList(it, followResult) }
)

/**
 * Keeps the first creator seen for each uuid and preserves the original order.
 */
private fun List<KolCreatorInfo>.uniqueUsers() =
    distinctBy { it.uuid }

private fun fillFollowTrackParams(
    it: String,
    toFollow: Boolean,
    params: MutableMap<String, Any?>,
) {
    params["userid"] = it
    params["location"] = "more_star"
    params["type"] = if (toFollow) "1" else "2" //1关注 2取消
}

/**
 * Only entries whose uuid matches get followUser set to the requested value, and all other entries
 * are returned unchanged.
 */
private fun updateFollowInList(it: List<KolCreatorInfo>, followResult: FollowResult) =
    it.map {
        if (it.uuid == followResult.uuid) {
            it.copy(followUser = followResult.toFollow)
        } else {
            it
        }
    }

// Transforms the value held by this Async while keeping its loading state.
private inline fun <T, R> Async<T>.mapAsync(transform: (T) -> R): Async<R> = when (this) {
    is Fail -> {
        // Fail and Loading may carry an earlier value. It is transformed when present, so old data
        // stays visible during a pending or failed request.
        val value = invoke()
        if (value == null) Fail(error) else Fail(error, transform(value))
    }
    is Loading -> {
        val value = invoke()
        if (value == null) Loading() else Loading(transform(value))
    }
    is Success -> Success(transform(invoke()))
    Uninitialized -> Uninitialized
}
