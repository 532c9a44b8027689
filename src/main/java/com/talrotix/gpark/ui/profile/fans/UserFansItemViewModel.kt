/*
 * Loads a paged list of one user's relations for a profile screen: followers, followings or
 * friends, chosen by the state's type string. Every load goes through loadFans. For "following"
 * with the AI bot toggle on, it first pages through the user's AI bots, and once a bot page comes
 * back short it fetches followed users and appends them after the bots. Other types go to
 * fetchFirstPage or fetchNextPage. Results land in state: refresh holds the shown list, rollId or
 * pageNum is the cursor, loadMore carries the LoadEnd flag, and isAiBotEnd marks the bot phase as
 * done.
 */
package com.talrotix.gpark.ui.profile.fans

import android.content.ComponentCallbacks
import app.api.GparkApi
import app.core.BaseViewModel
import app.model.text.LoadEnd
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import com.talrotix.gpark.data.model.profile.RelationListResult.RelationUserInfo
import com.talrotix.gpark.data.model.profile.request.RelationListRequest
import com.talrotix.gpark.data.model.user.RelationDirection
import com.talrotix.gpark.data.model.user.RelationType
import com.talrotix.gpark.function.pandora.PandoraToggle
import com.talrotix.gpark.ui.core.KoinViewModelFactory
import extension.concat
import extension.concatList
import extension.map
import kotlinx.coroutines.flow.map
import mgs.interactor.AccountStore
import org.koin.android.ext.android.get
import app.data.base.getData

class UserFansItemViewModel(private val repository: GparkApi, private val currentUser: AccountStore, state: UserFansItemModelState) : BaseViewModel<UserFansItemModelState>(state) {

    init {
        // Starts the first load as soon as the model is built, so the screen gets data without
        // calling loadFirstPage itself.
        loadFirstPage()
    }

    companion object : KoinViewModelFactory<UserFansItemViewModel, UserFansItemModelState>() {

        /**
         * Both dependencies are resolved from the owner with Koin get(), inferred by parameter
         * type: first GparkApi, then AccountStore.
         */
        override fun create(owner: ComponentCallbacks, context: ViewModelContext, state: UserFansItemModelState): UserFansItemViewModel {
            return UserFansItemViewModel(
                owner.get(),
                owner.get(),
                state
            )
        }

    }


    /**
     * The bot path runs only when refreshing or while bots remain. After isAiBotEnd is set,
     * loading more drops to fetchNextPage, which continues the followed users from rollId.
     */
    fun loadFans(isRefresh: Boolean) = withState { state ->
        if (state.type == "following" && PandoraToggle.isOpenAiBot && (isRefresh || !state.isAiBotEnd)) {
            val scrollId = if (isRefresh) {
                null
            } else {
                state.scrollId
            }
            // Bots are requested with the profile's uuid only when it is not the signed-in
            // account's own.
            val uuid = if (state.uuid == currentUser.uuid) {
                null
            } else {
                state.uuid
            }
            // The page size of 20 must match the full-page check below. Example: with 45 bots,
            // pages of 20 and 20 stay in the bot phase, and the page of 5 triggers the
            // followed-user request.
            repository.fetchAiBotList(scrollId, 20, uuid.orEmpty()).map {
                it.getData()
            }.execute { aiBotResult ->
                if (aiBotResult is Success) {
                    val result = aiBotResult()
                    val aiBotList = result?.dataList?.map {
                        RelationUserInfo(it.id, it.icon, it.name, it.botId, 2)
                    } ?: emptyList()
                    // A full page of AI bots: keep paging through the bots first
                    if (!aiBotList.isNullOrEmpty() && aiBotList.size >= 20) {
                        // Clearing rollId makes the later followed-user request, read from state
                        // on the next non-refresh load, start from the first page.
                        return@execute copy(
                            refresh = if (isRefresh) {
                                aiBotResult.map { aiBotList }
                            } else refresh.concat(aiBotResult.map { aiBotList }),
                            rollId = null,
                            scrollId = result?.scrollId,
                            loadMore = aiBotResult.map { LoadEnd(false) },
                            isAiBotEnd = false,
                        )
                    }
                    // The bots are exhausted: append the followed users after them
                    val request = RelationListRequest(
                        state.uuid,
                        if (isRefresh) null else state.rollId,
                        RelationDirection.Forward.value,
                        20,
                        RelationType.Follow.value
                    )
                    // The nested call's reducer is what writes the final bots and users into
                    // state, so a failure here still drops the short bot page from the list.
                    repository.fetchRelationList(request).execute { fansResult ->
                        val infos = fansResult()?.infos ?: emptyList()
                        // The leftover bots come first, so one append keeps bots ahead of users.
                        val allList = aiBotList.concatList(infos)
                        copy(
                            refresh = if (isRefresh) {
                                fansResult.map { allList }
                            } else refresh.concat(fansResult.map { allList }),
                            rollId = if (fansResult is Success) fansResult()?.nextRollId else rollId,
                            loadMore = fansResult.map { LoadEnd(allList.isNullOrEmpty()) },
                            isAiBotEnd = true
                        )
                    }
                }
                // For the bot call itself, state is returned unchanged while it loads or fails.
                // Only the full-page branch or the nested relation call changes state.
                this
            }
        } else {
            if (isRefresh) fetchFirstPage() else fetchNextPage()
        }

    }


    /**
     * 加载更多
     */
    fun loadNextPage() {
        loadFans(false)
    }

    /**
     * 刷新
     */
    fun loadFirstPage() {
        loadFans(true)
    }

    /**
     * The loadMore Loading check drops repeated requests while one is still in flight.
     */
    private fun fetchNextPage() = withState { state ->
        if (state.loadMore is Loading) return@withState
        if (state.type == "friend") {
            // Friends are paged by page number rather than by rollId, so the request asks for
            // pageNum + 1.
            repository.fetchOthersFriends(state.uuid, state.pageNum + 1, 20).execute { async ->
                if (async is Success) {
                    async()?.getData()?.convertToFansInfo()?.let { result ->
                        val infos = result.infos ?: emptyList()
                        copy(
                            refresh = state.refresh.concat(async.map { infos }),
                            rollId = 0,
                            loadMore = async.map { LoadEnd(infos.isEmpty()) },
                            pageNum = state.pageNum + 1
                        )
                    } ?: copy(loadMore = async.map { LoadEnd(true) }, pageNum = state.pageNum + 1)
                } else {
                    // On Loading or Fail, the page stays the same and the end flag is false, so
                    // the same page is requested again next time.
                    copy(loadMore = async.map { LoadEnd(false) })
                }
            }

        } else {
            // "following" reads the relation forward and any other type reads it in reverse, both
            // with the Follow relation type.
            val request = RelationListRequest(
                state.uuid,
                state.rollId,
                (if (state.type == "following") RelationDirection.Forward else RelationDirection.Reverse).value,
                20,
                RelationType.Follow.value
            )
            repository.fetchRelationList(request).execute { async ->
                val infos = async.map { it.infos ?: emptyList() }
                // infos is the Async result, so concat appends only what a successful load
                // returned.
                copy(
                    refresh = state.refresh.concat(infos),
                    rollId = if (async is Success) async()?.nextRollId else rollId,
                    loadMore = async.map {
                        LoadEnd(if (async is Success) infos().isNullOrEmpty() else true)
                    }
                )
            }
        }
    }

    /**
     * Unlike fetchNextPage, this replaces refresh instead of appending to it, and it resets the
     * cursor: page 1 for friends, no rollId for others.
     */
    private fun fetchFirstPage() = withState { state ->
        if (state.type == "friend") {
            repository.fetchOthersFriends(state.uuid, 1, 20).execute { async ->
                if (async is Success) {
                    async()?.getData()?.convertToFansInfo()?.let { result ->
                        val infos = result.infos ?: emptyList()
                        copy(
                            refresh = async.map { infos },
                            rollId = 0,
                            loadMore = async.map { LoadEnd(infos.isEmpty()) },
                            pageNum = 1
                        )
                    } ?: copy(loadMore = async.map { LoadEnd(true) }, pageNum = 1)
                } else {
                    copy(loadMore = async.map { LoadEnd(false) }, pageNum = 1)
                }
            }

        } else {
            val request = RelationListRequest(
                state.uuid,
                null,
                (if (state.type == "following") RelationDirection.Forward else RelationDirection.Reverse).value,
                20,
                RelationType.Follow.value
            )
            // A successful first page sets loadMore to Uninitialized rather than to LoadEnd, so
            // even an empty first page does not mark the list as ended.
            repository.fetchRelationList(request).execute { async ->
                copy(
                    refresh = async.map { it.infos ?: emptyList() },
                    rollId = if (async is Success) async()?.nextRollId else rollId,
                    loadMore = if (async is Success) Uninitialized else loadMore
                )
            }
        }


    }
}
