/*
 * Backs a paged list of creators for one listType, with follow toggling, as a Mavericks view
 * model. Construction starts the first-page fetch and subscribes to followResult. loadMore then
 * fetches later pages from the sinceId cursor kept in state. Each fetch runs through execute, and
 * the companion reducers turn every emitted Async into a new state, keeping asyncList, sinceId and
 * loadMore in step. changeFollow logs an event and sends the request, and reduceFollow folds its
 * successful result into the list.
 */
package com.talrotix.gpark.ui.kol.creator.type

import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import android.content.ComponentCallbacks
import app.api.GparkApi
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
import com.talrotix.gpark.data.model.creator.morecreator.TypeCreatorResult
import com.talrotix.gpark.data.model.user.RelationType
import com.talrotix.gpark.ui.core.KoinViewModelFactory
import app.core.BaseViewModel
import app.model.text.LoadEnd
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.get

class TypeKolMoreCreatorViewModel(
    private val postRepository: GparkApi,
    initState: TypeKolCreatorModelState
) : BaseViewModel<TypeKolCreatorModelState>(
    initialState = initState
) {

    /**
     * The first page is requested before the subscription is set up. The subscription only reacts
     * to followResult, so the order does not affect the list.
     */
    init {
        loadInitial()
        // Only a success callback is passed, so reduceFollow sees just completed follow results,
        // not Loading or Fail.
        onAsync(TypeKolCreatorModelState::followResult) {
            setState {
                reduceFollow(it, this)
            }
        }
    }

    /**
     * Fills the analytics map in place. The type is "1" when following and "2" when unfollowing,
     * and the location is fixed for this screen.
     */
    private fun fillEventParams(uuid: String, isFollow: Boolean, params: MutableMap<String, Any?>) {
        params["userid"] = uuid
        params["location"] = "more_discoveries"
        params["type"] = if (isFollow) "1" else "2"
    }

    fun loadMore() {
        withState {
            fetchNextPage(it)
        }
    }

    /**
     * Sends one follow or unfollow request for uuid and stores its Async in followResult.
     */
    fun changeFollow(uuid: String, toFollow: Boolean) {
        // Reads a fresh snapshot so that a second tap is dropped while a request is in flight or
        // the list is still loading.
        if (snapshotState().asyncList is Loading || snapshotState().followResult is Loading) return
        EventTracker.dispatch(AnalyticsEvents.GAME_REVIEW_SHOW) {
            fillEventParams(uuid, toFollow, this)
        }
        // The toFollow flag selects which repository call is made. Both calls receive the same
        // relation value.
        val task = if (toFollow) postRepository.checkUserVerified(uuid, RelationType.Follow.value)
            else postRepository.checkRoomPassword(uuid, RelationType.Follow.value)
        // The mapping block broadcasts a UserFollowEvent tagged "kol_more" so other listeners
        // learn of the change, then yields the FollowResult that reduceFollow applies.
        task.map {
            EventBus.getDefault().post(UserFollowEvent(uuid, toFollow, "kol_more"))
            FollowResult(uuid, toFollow)
        }.execute { async ->
            copy(
                followResult = async
            )
        }
    }

    fun loadInitial() {
        withState {
            fetchFirstPage(it)
        }
    }

    /**
     * Requests the first page with a null cursor. The reducer then replaces the list and the
     * cursor, which also serves as a refresh.
     */
    private fun fetchFirstPage(state: TypeKolCreatorModelState) {
        if (state.asyncList is Loading) {
            return
        }
        // Every Async emitted by the request (Loading, then Success or Fail) goes through
        // reduceFirstPage.
        postRepository.fetchTypeCreators(state.listType, null).execute { async ->
            reduceFirstPage(
                this,
                async
            )
        }
    }

    private fun fetchNextPage(state: TypeKolCreatorModelState) {
        // Also skipped during the first-page load, since both share asyncList, and while a next
        // page is still loading.
        if (state.asyncList is Loading || state.loadMore is Loading) {
            return
        }
        // Passes the stored sinceId as the cursor so the server returns entries after the last one
        // shown.
        postRepository.fetchTypeCreators(state.listType, state.sinceId).execute {
            reduceNextPage(
                this,
                it
            )
        }
    }

    /**
     * Builds the view model with a GparkApi taken from Koin through the owning component.
     */
    companion object :
        KoinViewModelFactory<TypeKolMoreCreatorViewModel, TypeKolCreatorModelState>() {

        override fun create(
            owner: ComponentCallbacks,
            contextId: ViewModelContext,
            state: TypeKolCreatorModelState
        ): TypeKolMoreCreatorViewModel {
            return TypeKolMoreCreatorViewModel(
                owner.get<GparkApi>(),
                state
            )
        }

        private fun reduceFirstPage(state: TypeKolCreatorModelState, async: Async<TypeCreatorResult>): TypeKolCreatorModelState {
            // The next-page cursor is the sinceId of the last entry of the returned page; a
            // missing or empty value also marks the list as ended.
            val lastUuid = async()?.userList?.lastOrNull()?.sinceId
            // End is true when the server says so, the page is empty, or no cursor came back. E.g.
            // three users with end=false but an empty last sinceId still gives end=true.
            val end = async()?.end == true || async()?.userList.isNullOrEmpty() || lastUuid.isNullOrEmpty()
            // The list keeps the same Async kind as the response and is deduplicated by uuid. For
            // example, a page A, B, A becomes A, B.
            val newAsyncList: Async<List<KolCreatorInfo>> = when (async) {
                is Loading -> when (async()) {
                    null -> Loading()
                    else -> Loading(async()?.userList.orEmpty().distinctBy {
                        it.uuid
                    })
                }

                is Success -> Success(async().userList.orEmpty().distinctBy {
                    it.uuid
                })

                is Fail -> when (async()) {
                    null -> Fail(async.error, null)
                    else -> Fail(async.error, async()?.userList.orEmpty().distinctBy {
                        it.uuid
                    })
                }

                Uninitialized -> Uninitialized
            }
            // The cursor is set only on Success. Loading and Fail clear it, so a failed first page
            // leaves no cursor to continue from.
            return state.copy(
                asyncList = newAsyncList,
                sinceId = when (async) {
                    is Success -> lastUuid
                    else -> null
                },
                loadMore = when (async) {
                    is Loading -> when (async()) {
                        null -> Loading()
                        else -> Loading(LoadEnd(end))
                    }

                    is Success -> Success(LoadEnd(end))
                    is Fail -> when (async()) {
                        null -> Fail(async.error, null)
                        else -> Fail(async.error, LoadEnd(end))
                    }
                    Uninitialized -> Uninitialized
                }
            )
        }

        /**
         * Appends a page to the existing list. It shares the end rule of reduceFirstPage.
         */
        private fun reduceNextPage(state: TypeKolCreatorModelState, async: Async<TypeCreatorResult>): TypeKolCreatorModelState {
            val lastUuid = async()?.userList?.lastOrNull()?.sinceId
            val end = async()?.end == true || async()?.userList.isNullOrEmpty() || lastUuid.isNullOrEmpty()
            var userList = state.asyncList().orEmpty()
            // Only a successful page is appended; while loading or after a failure the current list stays.
            val newAsyncList: Async<List<KolCreatorInfo>> = if (async is Success) {
                Success(userList.plus(async().userList.orEmpty()).distinctBy {
                    it.uuid
                })
            } else {
                state.asyncList
            }
            return state.copy(
                asyncList = newAsyncList,
                sinceId = when (async) {
                    is Success -> lastUuid
                    else -> state.sinceId
                },
                loadMore = when (async) {
                    is Loading -> when (async()) {
                        null -> Loading()
                        else -> Loading(
                            LoadEnd(end)
                        )
                    }

                    is Success -> Success(LoadEnd(end))
                    is Fail -> when (async()) {
                        null -> Fail(async.error, null)
                        else -> Fail(async.error, LoadEnd(end))
                    }
                    Uninitialized -> Uninitialized
                }
            )
        }

        /**
         * Sets followUser to result.toFollow on every entry whose uuid matches, leaves the others
         * unchanged, and keeps the list's Async kind and error.
         */
        private fun reduceFollow(result: FollowResult, state: TypeKolCreatorModelState): TypeKolCreatorModelState {
            val newAsyncList: Async<List<KolCreatorInfo>> = when (state.asyncList) {
                is Loading -> when (state.asyncList()) {
                    null -> Loading()
                    else -> Loading(
                        state.asyncList.invoke()?.map {
                            if (it.uuid == result.uuid) it.copy(followUser = result.toFollow) else it
                        }.orEmpty()
                    )
                }

                is Success -> Success(
                    state.asyncList.invoke()?.map {
                        if (it.uuid == result.uuid) it.copy(followUser = result.toFollow) else it
                    }.orEmpty()
                )

                is Fail -> when (state.asyncList()) {
                    null -> Fail(state.asyncList.error, null)
                    else -> Fail(
                        state.asyncList.error,
                        state.asyncList.invoke()?.map {
                            if (it.uuid == result.uuid) it.copy(followUser = result.toFollow) else it
                        }.orEmpty()
                    )
                }

                Uninitialized -> Uninitialized
            }
            // Only asyncList changes. The cursor and loadMore are left untouched.
            return state.copy(
                asyncList = newAsyncList
            )
        }
    }
}
