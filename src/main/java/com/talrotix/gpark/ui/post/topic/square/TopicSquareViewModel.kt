/*
 * Drives the topic square screen's state. A pull-to-refresh runs three one-shot flows (the user's
 * topics, the first feed page and the live rooms) through combine, then splits the combined Async
 * back into separate state fields. Paging requests only further feed pages. An account observer
 * registered in startObserving refetches only the topics list when the uuid changes, and it is
 * removed in onCleared. Loading guards on loadMore and myTopics drop repeat requests while one is
 * in flight.
 */
package com.talrotix.gpark.ui.post.topic.square

import mgs.interactor.AccountStore
import android.content.ComponentCallbacks
import androidx.lifecycle.Observer
import app.api.GparkApi
import com.talrotix.gpark.data.base.map
import com.talrotix.gpark.data.model.post.CommunityFeedWrapper
import com.talrotix.gpark.data.model.post.PostTag
import com.talrotix.gpark.data.model.room.ChatRoomInfo
import com.talrotix.gpark.data.model.user.MetaUserInfo
import com.talrotix.gpark.function.pandora.PandoraToggle
import com.talrotix.gpark.ui.core.KoinViewModelFactory
import post.feed.base.BaseCommunityFeedViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import org.koin.android.ext.android.get
import app.viewmodel2.ApiResultError
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import app.viewmodel2.value

/**
 * 话题广场 ViewModel。
 *
 * 职责：
 *   1. 首次进入 / 下拉刷新 → [refresh]：并发拉取「我的话题」、信息流第一页与直播间列表；
 *   2. 触底加载下一页 → [loadNextPage]：仅请求信息流下一页；
 *   3. 账号 uuid 变更时重新拉取「我的话题」。
 */
class TopicSquareViewModel(
    private val gparkApi: GparkApi,
    private val accountManager: AccountStore,
    initState: TopicSquareModelState,
) : BaseCommunityFeedViewModel<TopicSquareModelState>(gparkApi, accountManager, initState) {

    /**
     * Null user info is ignored. Topics are refetched only when they already loaded successfully
     * and a non-null, non-empty uuid differs from the stored one, so a first load or an unchanged
     * account triggers nothing. Example: stored uuid "a", incoming "b", topics Success →
     * refreshMyTopics; incoming null → nothing.
     */
    private val userInfoObserver = Observer<MetaUserInfo?> { metaUserInfo ->
        if (metaUserInfo == null) {
            return@Observer
        }
        withState { state ->
            // 若账号 uuid 未变化，不需要重新拉取「我的话题」
            val myTopicsLoaded = state.myTopics is Success
            val newUuid = metaUserInfo.uuid
            if (myTopicsLoaded && !newUuid.isNullOrEmpty() && newUuid != state.currentUuid) {
                refreshMyTopics()
            }
        }
    }

    /** 记录当前账号 uuid，并开始监听账户变化。 */
    fun startObserving() {
        // The uuid is stored before observing starts because the observer compares each incoming
        // uuid against this stored value.
        setState { copy(currentUuid = accountManager.currentUuid) }
        // observeForever has no lifecycle owner, so this observer stays registered until onCleared
        // removes it.
        accountManager.userInfoLiveData.observeForever(userInfoObserver)
    }

    override fun onCleared() {
        accountManager.userInfoLiveData.removeObserver(userInfoObserver)
        super.onCleared()
    }

    /**
     * 下拉刷新：并发请求「我的话题」、信息流第一页与直播间列表，合并结果后写入状态。
     */
    fun refresh() {
        val myTopicsFlow = refreshMyTopicsFlow()
        val feedFlow = refreshFeedFlow()
        val liveRoomsFlow = fetchLiveRooms()
        // combine emits only after every source has emitted once. Each flow here emits a single
        // value, so the result is one Triple, which mergeRefreshResult splits apart.
        execute(
            combine(myTopicsFlow, feedFlow, liveRoomsFlow) { tags, wrapper, liveRooms ->
                Triple(tags, wrapper, liveRooms)
            },
        ) { result ->
            mergeRefreshResult(this, result)
        }
    }

    /** 加载下一页：loadMore 加载中时跳过，否则按 nextPage 发请求。 */
    fun loadNextPage() {
        withState { requestNextPage(this, it) }
    }

    private fun reduceState(
        state: TopicSquareModelState,
        result: Async<CommunityFeedWrapper>,
    ): TopicSquareModelState = state.mergeFeedResult(result) as TopicSquareModelState

    private fun applyMyTopics(
        state: TopicSquareModelState,
        result: Async<List<PostTag>?>,
    ): TopicSquareModelState = state.copy(myTopics = result)

    private fun requestNextPage(model: TopicSquareViewModel, state: TopicSquareModelState) {
        // While a page request is in flight, further calls are dropped, so repeated scroll-to-end
        // events send one request at a time.
        if (state.loadMore is Loading) return
        val nextPage = state.nextPage
        // Uses the same arguments as refreshFeedFlow except the page number. The result goes
        // through mergeFeedResult, whereas refresh uses setFeedResult.
        model.execute(model.gparkApi.fetchCommunityFeedPage(1, 4, null, null, 20, nextPage)) { result ->
            reduceState(this, result)
        }
    }

    fun refreshFeedFlow(): Flow<CommunityFeedWrapper> {
        return flow {
            // notifyCheckVideo runs inside the map transform, and the page value passes through it
            // unchanged.
            val feedResultPage = gparkApi.fetchCommunityFeedPage(1, 4, null, null, 20, 1).map {
                notifyCheckVideo()
                it
            }
            emit(feedResultPage.invoke())
        }
    }

    /** 单独刷新「我的话题」（账号变更时触发）。 */
    fun refreshMyTopics() {
        withState { requestMyTopics(this, it) }
    }

    private fun requestMyTopics(model: TopicSquareViewModel, state: TopicSquareModelState) {
        // An in-flight topics request makes account-change triggers return without requesting
        // again.
        if (state.myTopics is Loading) return
        model.execute(model.refreshMyTopicsFlow()) { result ->
            applyMyTopics(this, result)
        }
    }

    fun refreshMyTopicsFlow(): Flow<List<PostTag>?> {
        return flow {
            val myTopicsResult = gparkApi.fetchTopicBlocks(10, 1).invoke()
            // A null dataList emits null. Duplicate tagIds keep their first occurrence, e.g. ids
            // 5, 7, 5 become 5, 7.
            emit(myTopicsResult.dataList?.distinctBy { it.tagId })
        }
    }

    fun fetchLiveRooms(): Flow<List<ChatRoomInfo>?> {
        return flow {
            // With the toggle off, the flow emits null instead of completing empty. If any source
            // completed without a value, combine in refresh would emit nothing.
            if (!PandoraToggle.topicSquareShowLiveRoom) {
                emit(null)
                return@flow
            }
            val roomListResult = gparkApi.fetchRoomListPage(1, 3).invoke()
            // Rooms with a duplicate roomId keep their first occurrence; a null dataList emits
            // null.
            emit(roomListResult.dataList?.distinctBy { it.roomId })
        }
    }

    private fun mergeRefreshResult(
        state: TopicSquareModelState,
        result: Async<Triple<List<PostTag>?, CommunityFeedWrapper, List<ChatRoomInfo>?>>,
    ): TopicSquareModelState {
        // Each when below maps the combined Async to one field's Async with the same status. A
        // partial value from an error or loading result is kept when one is present.
        val myTopics: Async<List<PostTag>?> = when (result) {
            is ApiResultError -> {
                val bandleData = result.value?.first
                if (bandleData == null) ApiResultError(result.error)
                else ApiResultError(result.error, bandleData)
            }

            is Loading -> {
                val bandleData = result.value?.first
                if (bandleData == null) Loading()
                else Loading(bandleData)
            }

            is Success -> Success(result().first)
            Uninitialized -> Uninitialized
        }

        val liveRooms: Async<List<ChatRoomInfo>?> = when (result) {
            is ApiResultError -> {
                val bandleData = result.value?.third
                if (bandleData == null) ApiResultError(result.error)
                else ApiResultError(result.error, bandleData)
            }

            is Loading -> {
                val bandleData = result.value?.third
                if (bandleData == null) Loading()
                else Loading(bandleData)
            }

            is Success -> Success(result().third)
            Uninitialized -> Uninitialized
        }

        // The uuid is read from accountManager at merge time, not taken from the result. It is
        // read only when the result is Success or carries a value.
        val currentUuid: Async<String?> = when (result) {
            is ApiResultError -> {
                val bandleData = result.value
                if (bandleData == null) ApiResultError(result.error)
                else ApiResultError(result.error, accountManager.getUuid())
            }

            is Loading -> {
                val bandleData = result.value
                if (bandleData == null) Loading()
                else Loading(accountManager.getUuid())
            }

            is Success -> Success(accountManager.getUuid())
            Uninitialized -> Uninitialized
        }

        val targetFeedResult: Async<CommunityFeedWrapper> = when (result) {
            is ApiResultError -> {
                val value = result.value
                if (value == null) ApiResultError(result.error)
                else ApiResultError(result.error, value.second)
            }

            is Loading -> {
                val value = result.value
                if (value == null) Loading()
                else Loading(value.second)
            }

            is Success -> Success(result().second)
            Uninitialized -> Uninitialized
        }

        // liveRooms and currentUuid are stored as plain values, so a Loading result with no
        // carried value sets both to null until the refresh succeeds.
        val stateAfterMyTopics = state.copy(myTopics = myTopics, liveRooms = liveRooms.value, currentUuid = currentUuid.value)

        return stateAfterMyTopics.setFeedResult(targetFeedResult) as TopicSquareModelState
    }

    /**
     * 工厂：从作用域取出依赖并创建 ViewModel。
     */
    companion object : KoinViewModelFactory<TopicSquareViewModel, TopicSquareModelState>() {
        override fun create(
            contextAware: ComponentCallbacks,
            viewModelContext: ViewModelContext,
            state: TopicSquareModelState,
        ): TopicSquareViewModel {
            // Both dependencies are resolved from Koin through contextAware.
            return TopicSquareViewModel(
                contextAware.get<GparkApi>(),
                contextAware.get<AccountStore>(),
                state,
            )
        }
    }
}
