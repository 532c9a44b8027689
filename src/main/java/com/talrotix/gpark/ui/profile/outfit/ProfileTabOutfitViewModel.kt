/*
 * Keeps a paged list of role styles for a profile tab, either the user's own or another user's,
 * fetching twenty at a time from the API and folding each page into view state. Every load goes
 * through getClothesList into loadClothesListState, whose result is reduced by
 * reduceClothesListResult. Loads start from init, keyword changes, refresh events and explicit
 * calls. The shared addedStyleIds set drops styles already shown, so overlapping pages never
 * repeat an entry. Delete edits the list after the API answers, while like edits it before the
 * request is sent.
 */
package com.talrotix.gpark.ui.profile.outfit

import android.content.ComponentCallbacks
import app.api.GparkApi
import app.core.BaseViewModel
import app.lifecycle2.concatSafely
import app.lifecycle2.logObject
import app.lifecycle2.logWarning
import app.lifecycle2.removeItemWithIndex
import extension.replaceAt
import org.koin.android.ext.android.get
import app.model.text.LoadEnd
import app.util2.ToastSpec
import app.result.util.retainValue
import app.viewmodel2.ApiResultError
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.talrotix.gpark.data.base.map
import com.talrotix.gpark.data.model.editor.RoleStyle
import com.talrotix.gpark.data.model.editor.RoleStyleRefreshEvent
import com.talrotix.gpark.ui.core.KoinViewModelFactory
import mgs.interactor.AccountStore
import org.greenrobot.eventbus.Subscribe

class ProfileTabOutfitViewModel constructor(
    state: ProfileTabOutfitState,
    private val outfitRepository: GparkApi,
    val profileRepository: AccountStore,
) : BaseViewModel<ProfileTabOutfitState>(state) {

    /**
     * Ids of styles already placed in the list; a false return from add() is what filters out
     * repeats. The set is cleared only on refresh, and a deleted style's id is removed so that
     * style can appear again.
     */
    private val addedStyleIds = hashSetOf<String>()

    companion object : KoinViewModelFactory<ProfileTabOutfitViewModel, ProfileTabOutfitState>() {
        override fun create(
            componentCallbacks: ComponentCallbacks,
            viewModelContext: ViewModelContext,
            state: ProfileTabOutfitState
        ): ProfileTabOutfitViewModel {
            return ProfileTabOutfitViewModel(
                state,
                componentCallbacks.get<GparkApi>(),
                componentCallbacks.get<AccountStore>(),
            )
        }

        // Only isMe and otherUuid come from the fragment args; every other state field keeps its
        // default.
        override fun initialState(componentCallbacks: ComponentCallbacks, viewModelContext: ViewModelContext): ProfileTabOutfitState {
            val args = viewModelContext.args<ProfileTabOutfitFragmentArgs>()
            return ProfileTabOutfitState(isMe = args.isMe, otherUuid = args.otherUuid)
        }

        private fun loadClothesListState(force : Boolean , isRefresh: Boolean, viewModel: ProfileTabOutfitViewModel, state: ProfileTabOutfitState) {
            // Unless forced, a call made while the first page or a further page is still loading
            // is dropped. Keyword changes force the load so a new user's list is not blocked by
            // the old user's pending request.
            if (!force && (state.styles is Loading || state.loadMore is Loading)) return
            // After two successful pages beginIndex is 40, so a load-more asks for offset 40; a
            // refresh always restarts at 0.
            val beginIndex = if (isRefresh) 0 else state.beginIndex
            with(viewModel) {
                viewModel.outfitRepository.fetchRoleStyles(
                    state.isMe, state.otherUuid, beginIndex, 20
                ).map { roleStyles ->
                    val styleViewList = roleStyles.styleViewList
                    if (isRefresh) {
                        // The clear runs inside map, so it happens only once the refresh response
                        // has arrived, not when the request is sent.
                        viewModel.addedStyleIds.clear()
                    }
                    // Keeps only ids not seen before. A null page gives a null list, which the
                    // fallback below turns into an empty list.
                    val list = styleViewList?.filter {
                        viewModel.addedStyleIds.add(it.style.styleId)
                    }
                    // The end flag checks the raw page size before filtering. A page of 13 ends
                    // paging, while a full page of 20 duplicates still reports more to load.
                    val finalList = if (isRefresh) {
                        list
                    } else {
                        // The current styles are read when the response arrives, not when the
                        // request was made.
                        concatSafely(viewModel.snapshotState().styles(), list)
                    } ?: emptyList()

                    // (list, next begin index, whether there is nothing more to load)
                    Triple(finalList, beginIndex + 20, styleViewList == null || styleViewList.size < 20)
                }.execute { result ->
                    reduceClothesListResult(isRefresh, this, result)
                }
            }
        }

        // Success replaces the list and advances beginIndex. Failure leaves beginIndex unchanged,
        // so a retry fetches the same offset again. On refresh, error and loading states keep the
        // old list as their value; on load-more the list is left untouched.
        private fun reduceClothesListResult(isRefresh: Boolean, state: ProfileTabOutfitState, result: Async<Triple<List<RoleStyle>, Int, Boolean>>): ProfileTabOutfitState {
            return when(result) {
                is Success -> {
                    val (list, nextBeginIndex, isLoadEnd) = result()
                    state.copy(
                        styles = Success(list),
                        loadMore = Success(LoadEnd(isLoadEnd)),
                        beginIndex = nextBeginIndex
                    )
                }
                is ApiResultError -> {
                    state.copy(
                        styles = if (isRefresh) ApiResultError(result.error, state.styles()) else state.styles,
                        loadMore = ApiResultError(result.error)
                    )
                }
                else -> {
                    state.copy(
                        styles = if (isRefresh) Loading(state.styles()) else state.styles,
                        loadMore = Loading()
                    )
                }
            }
        }

        // Reduces a delete result. A null value, meaning nothing was removed or there was no list,
        // leaves state unchanged, and an API error only sets a toast.
        private fun applyClothesResult(state: ProfileTabOutfitState, result: Async<List<RoleStyle>?>?): ProfileTabOutfitState {
            return when (result) {
                is Success -> {
                    result()?.let { list ->
                        state.copy(styles = state.styles.retainValue(list))
                    } ?: state
                }
                is ApiResultError -> {
                    state.copy(
                        toast = state.toast.wrap(result)
                    )
                }
                else -> state
            }
        }

        private fun replaceClothes(list: List<RoleStyle>, s : ProfileTabOutfitState) : ProfileTabOutfitState {
            return s.copy(styles = s.styles.retainValue(list))
        }

        // The like response is discarded, so the local like change stays even if the request
        // fails.
        private fun ignoreResult(s : ProfileTabOutfitState , result : Async<*>?) : ProfileTabOutfitState {
            return s
        }

        private fun refreshOnStyleChange(viewModel: ProfileTabOutfitViewModel, s: ProfileTabOutfitState) {
            // A style refresh event reloads the list only on the user's own profile.
            if (s.isMe) {
                viewModel.getClothesList(true)
            }
        }

        private fun applyKeyword(keyword: String, viewModel: ProfileTabOutfitViewModel, s: ProfileTabOutfitState) {
            // The keyword is stored as otherUuid; passing the same value again changes nothing and
            // sends no request.
            if (s.otherUuid != keyword) {
                viewModel.setState {
                    withKeyword(keyword, this)
                }
                // Mavericks runs pending setState blocks before withState blocks, so this forced
                // reload reads the new otherUuid.
                viewModel.getClothesList(isRefresh = true, true)
            }
        }

        private fun withKeyword(keyword: String, s: ProfileTabOutfitState) : ProfileTabOutfitState {
            return s.copy(otherUuid = keyword)
        }
    }

    init {
        logObject(this)
        getClothesList(true)
    }

    fun getClothesList(isRefresh: Boolean, force : Boolean = false) = withState {
        loadClothesListState(force, isRefresh, this, it)
    }

    fun deleteStyle(style: RoleStyle, index: Int) {
        outfitRepository.deleteRoleStyle(style.style.styleId).map { apiResult ->
            val status = apiResult.status
            // Uses the list as it stands when the delete response arrives; if there is no list,
            // null is returned and state is left unchanged.
            val list = snapshotState().styles() ?: return@map null
            // (removed, ..., list without the item)
            val triple = removeItemWithIndex(list, index, style)
            // When the first element reports that nothing was removed, state stays as it is and
            // the id remains in addedStyleIds.
            if (!triple.first) return@map null
            addedStyleIds.remove(style.style.styleId)
            triple.third
        }.execute { result ->
            applyClothesResult(this, result)
        }
    }

    fun toggleLike(style: RoleStyle, index: Int) {
        val list = snapshotState().styles() ?: return
        val copy = style.switchLike()
        val newList = list.replaceAt(index, copy)
        // The list is updated before the request is sent, so the UI reflects the change at once.
        setState { replaceClothes(newList, this) }
        val isLike = copy.isLike()
        outfitRepository.likeRoleStyle(style.style.styleId, isLike).execute { result ->
            ignoreResult(this, result)
        }
    }

    fun updateSearchKeyword(keyword : String) {
        withState {
            s -> applyKeyword(keyword, this, s)
        }
    }

    @Subscribe
    fun onEvent(event: RoleStyleRefreshEvent) {
        withState {
            refreshOnStyleChange(this, it)
        }
    }

    override fun onCleared() {
        logWarning(this)
        super.onCleared()
    }
}
