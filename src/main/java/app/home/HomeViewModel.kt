/*
 * Holds the state of the home feed: a list of choice cards published through one LiveData event
 * stream, together with chat room, cottage house and paged game data. loadData drives a refresh:
 * it fetches the card list, filters it, fills or drops the room card, and appends a video feed
 * card and recommended game cards. Every edit copies the current card list from the latest event,
 * changes the copy and posts a new or updated event, so observers see each change as a whole list.
 * Room data can be deferred until the account is logged in and the bridge is ready, then fetched
 * by refreshRoomListIfPending. Paging flows are cached in viewModelScope, so collectors share one
 * load.
 */
package app.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import mgs.interactor.AccountStore
import app.api.GparkApi
import app.cache.local.AppDataStore as ServiceProvider
import app.player.VideoFeedPreloadInteractor
import app.startup2.MetaVerseBridge
import app.data.base.Resource
import app.util2.GsonUtil
import app.data.base.getData as data
import app.logging.Logger2
import com.google.gson.reflect.TypeToken
import com.talrotix.gpark.data.model.GameItem
import com.talrotix.gpark.data.model.LoadStatus
import com.talrotix.gpark.data.model.LoadType
import com.talrotix.gpark.data.model.MyPlayedGame
import com.talrotix.gpark.data.model.TTaiConfig
import com.talrotix.gpark.data.model.choice.ChoiceCardInfo
import com.talrotix.gpark.data.model.choice.ChoiceCardListApiResult
import com.talrotix.gpark.data.model.choice.ChoiceCardType
import com.talrotix.gpark.data.model.choice.ChoiceGameInfo
import com.talrotix.gpark.data.model.choice.ChoiceResultEvent
import com.talrotix.gpark.data.model.choice.Recommend
import com.talrotix.gpark.data.model.room.ChatRoomInfo
import com.talrotix.gpark.data.model.room.CottageRoomList
import com.talrotix.gpark.data.model.room.GetRoomListResult
import com.talrotix.gpark.data.model.room.House
import com.talrotix.gpark.data.model.room.RoomStyle
import com.talrotix.gpark.data.model.videofeed.VideoFeedApiResult
import com.talrotix.gpark.function.pandora.PandoraToggle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.singleOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

class HomeViewModel(
    private val repository: GparkApi,
    private val videoFeedCache: VideoFeedPreloadInteractor
) : ViewModel() {
    /**
     * The first room card found during a refresh, paired with the id of the card just before it
     * (null when the room card was first), so the room card can be put back in place after it was
     * removed.
     */
    private var trendingPair: Pair<ChoiceCardInfo, Long?>? = null
    /**
     * Set when room data was skipped because the user was not logged in or the bridge was not
     * ready; refreshRoomListIfPending reads it and clears it.
     */
    private var pendingRoomRefresh: Boolean = false
    private var dataLoaded: Boolean = false
    /**
     * Cursor for recommended games; null means start from 0, and each successful response replaces
     * it with the offset it returns.
     */
    private var offset: Int? = null
    /**
     * Group taken from the first page of the card list and attached to every later event.
     */
    private var group: Int = 0
    /**
     * Game codes already added as recommended cards, so a game returned twice across pages is
     * shown once; cleared on each refresh.
     */
    private val seenGameCodes: java.util.HashSet<String> = java.util.HashSet<String>()
    private val onlineFlow: MutableStateFlow<Boolean> = MutableStateFlow(true)
    /**
     * Resolved from the Koin container on first use, not at construction.
     */
    private val tTaiStore: ServiceProvider by lazy { GlobalContext.get().get<ServiceProvider>() }
    /**
     * Emits nine placeholder games (codes "1" to "9") while online is true and an empty page
     * otherwise.
     */
    private val playedGamesFlow: Flow<PagingData<MyPlayedGame>> = onlineFlow.map { online ->
        if (online) {
            val list: MutableList<MyPlayedGame> = ArrayList<MyPlayedGame>()
            var i = 1
            while (i < 10) {
                list.add(createPlayedGame(i.toString()))
                ++i
            }
            PagingData.from(list)
        } else {
            PagingData.empty()
        }
    }.cachedIn(viewModelScope)
    private val recommendFlow: Flow<PagingData<MyPlayedGame>> =
        repository.fetchMyPlayedGamesPage(100).cachedIn(viewModelScope)
    val gameItemFlow: Flow<PagingData<GameItem>> =
        repository.fetchGameItems(20).cachedIn(viewModelScope)
    /**
     * Injected lazily from the global Koin container; used only to check the login state.
     */
    private val choiceApi: AccountStore by GlobalContext.get().inject()
    private val chatRoomList: MutableLiveData<List<ChatRoomInfo>> = MutableLiveData<List<ChatRoomInfo>>()
    private val chatRoomListView: LiveData<List<ChatRoomInfo>> = chatRoomList
    /**
     * Read once when the view model is created, so a later change of the toggle does not affect
     * this instance.
     */
    private var homeRecommend: Boolean = PandoraToggle.isHomeRecommend
    private var pageIndex: Int = 1
    private val choiceResultEvents: MutableLiveData<ChoiceResultEvent> = MutableLiveData<ChoiceResultEvent>()
    private val choiceResultEventsView: LiveData<ChoiceResultEvent> = choiceResultEvents
    private val houseList: MutableLiveData<List<House>> = MutableLiveData<List<House>>()
    private val houseListView: MutableLiveData<List<House>> = houseList

    fun getChoiceResultEventsView(): LiveData<ChoiceResultEvent> {
        return choiceResultEventsView
    }

    /**
     * 查找主页房间的索引
     */
    fun findHomeRoomCardIndex(): Int {
        var result = -1
        val playListResultInfo: List<ChoiceCardInfo> = getCurrentCardList() ?: return result
        var index = 0
        for (choiceCard in playListResultInfo) {
            if (ChoiceCardType.isHomeRoomCardType(choiceCard.cardType)) {
                result = index
                break
            }
            index++
        }
        return result
    }

    val houseListLiveData: MutableLiveData<List<House>>
        get() = houseListView

    fun getOffset(): Int? {
        return offset
    }

    fun setOffset(offset: Int?) {
        this.offset = offset
    }

    /**
     * Same as getCurrentCardList but never null, so callers can append cards even before the first
     * event.
     */
    private fun getCardListOrEmpty(): MutableList<ChoiceCardInfo> {
        return getCurrentCardList() ?: ArrayList<ChoiceCardInfo>()
    }

    /**
     * toMutableList always returns a new list, so callers may edit the result without touching the
     * posted event; the change becomes visible only once the list is assigned back to an event.
     */
    private fun getCurrentCardList(): MutableList<ChoiceCardInfo>? {
        val result = choiceResultEvents.value
        if (result != null) {
            val list = result.originalDataList
            if (list != null) {
                return list.toMutableList()
            }
        }
        return null
    }

    fun getRecommendFlow(): Flow<PagingData<MyPlayedGame>> {
        return recommendFlow
    }

    /**
     * 查找房间的索引
     */
    fun findRoomCardIndex(): Int {
        var result = -1
        val event = choiceResultEventsView.value
        if (event != null) {
            val playListResultInfo: List<ChoiceCardInfo>? = event.originalDataList
            if (playListResultInfo != null) {
                var index = 0
                for (choiceCard in playListResultInfo) {
                    if (ChoiceCardType.isRoomCardType(choiceCard.cardType)) {
                        result = index
                        break
                    }
                    index++
                }
            }
        }
        return result
    }

    fun getChatRoomListLiveData(): LiveData<List<ChatRoomInfo>> {
        return chatRoomListView
    }

    /**
     * Builds a placeholder game with the given code, the current time and empty or zero fields.
     */
    private fun createPlayedGame(code: String): MyPlayedGame {
        return MyPlayedGame(
            code,
            System.currentTimeMillis(),
            "",
            "",
            0,
            null,
            1.0f,
            "",
            0L,
            0L,
            null,
            true
        )
    }

    /**
     * 请求真实数据
     */
    fun loadDataOnce() {
        // The flag is set before loading starts, so a second call returns here even if the first
        // load has not finished or has failed.
        if (dataLoaded) {
            return
        }
        dataLoaded = true
        refreshAll()
    }

    /**
     * Reorders the current cards through the repository and posts them into the same event object
     * with an Update status; nothing happens while there is no event or no list.
     */
    fun insertTrending(): Job {
        return viewModelScope.launch {
            val currentResult = choiceResultEvents.value ?: return@launch
            val list: MutableList<ChoiceCardInfo> = getCurrentCardList() ?: return@launch
            val newList: List<ChoiceCardInfo> = repository.sortChoiceCards(list)
            // LiveData.value may only be set on the main thread, so the write is moved there after
            // sorting.
            withContext(Dispatchers.Main) {
                currentResult.loadStatus = LoadStatus("insert_trending", status = LoadType.Update)
                currentResult.originalDataList = newList
                choiceResultEvents.value = currentResult
            }
        }
    }

    /**
     * On refresh the cursor and seen codes are reset before the card list is fetched, so the
     * recommended games start again from offset 0.
     */
    private fun loadData(isRefresh: Boolean): Job {
        return viewModelScope.launch {
            // recommended games are appended only when a recommend switch is on and the home recommend is off
            val appendRecommend: Boolean
            if (!PandoraToggle.isRecommendOpen && !PandoraToggle.isChoiceRecommend || homeRecommend) {
                appendRecommend = false
            } else {
                appendRecommend = true
            }
            if (isRefresh) {
                setOffset(null)
                seenGameCodes.clear()
                val choiceResult: Resource<ChoiceCardListApiResult> =
                    repository.fetchAllChoiceCards().first()
                refreshCardList(true, choiceResult, 1)
                if (!homeRecommend) {
                    // The video feed card is appended only on refresh and only when home recommend
                    // is off.
                    appendVideoFeeds()
                }
            }
            if (!appendRecommend) {
                return@launch
            }
            // When the offset is null the request starts at 0.
            val recommendResult: Resource<Recommend> = repository.fetchRecommendGames(getOffset() ?: 0).first()
            val recommend: Recommend? = recommendResult.data()
            // A failed recommend request leaves the offset and the posted list unchanged.
            if (recommendResult.isSuccess()) {
                setOffset(recommend?.offset)
                // Reads the list after refreshCardList and appendVideoFeeds have posted, so
                // recommended cards follow the room and video cards.
                val list = getCardListOrEmpty()
                if (isRefresh) {
                    val firstRecommend: Recommend? = recommendResult.data()
                    if (firstRecommend != null) {
                        val dataList: List<ChoiceGameInfo>? = firstRecommend.dataList
                        // On refresh, one header card of type 1027 is added ahead of the games,
                        // but only when the first page has games.
                        if (dataList != null && dataList.size > 0) {
                            val currentTimeMillis = System.currentTimeMillis()
                            list.add(ChoiceCardInfo(currentTimeMillis, null, 1027, null))
                        }
                    }
                }
                val gameList: List<ChoiceGameInfo>? = recommendResult.data()?.dataList
                if (gameList != null) {
                    for (info in gameList) {
                        // A game with no code is counted under an empty code, so only the first
                        // such game per refresh is kept.
                        val code = info.code ?: ""
                        // HashSet.add returns false for a code already seen; with codes "a", "b",
                        // "a" only two cards are added.
                        if (seenGameCodes.add(code)) {
                            list.add(ChoiceCardInfo(info.hashCode().toLong(), null, 1026, info))
                        }
                    }
                }
                val lastRecommend: Recommend? = recommendResult.data()
                // End tells observers that no more pages follow; otherwise further pages can be
                // requested through reloadData.
                val type = if (lastRecommend != null && lastRecommend.end) LoadType.End else LoadType.LoadMore
                choiceResultEvents.value = ChoiceResultEvent(LoadStatus(status = type), list)
            }
        }
    }

    fun reloadData() {
        // Loads the next page of recommended games at the stored offset without fetching the card
        // list again.
        loadData(false)
    }

    /**
     * Turns one card list response into a posted event; pIndex is the page number, and page 1 is
     * the only one passed here.
     */
    private suspend fun refreshCardList(
        isRefresh: Boolean,
        result: Resource<ChoiceCardListApiResult>,
        pIndex: Int
    ) {
        val loadStatus = LoadStatus(status = if (isRefresh) LoadType.Refresh else LoadType.LoadMore)
        val resultEvent =
            ChoiceResultEvent(loadStatus, message = result.message)
        // On a refresh the copied list is cleared further down, so cards from the previous load
        // are dropped only when new data arrives.
        val list: MutableList<ChoiceCardInfo> = getCardListOrEmpty()
        if (!result.isSuccess()) {
            // On failure the event is posted with the message and a Fail status, without assigning
            // a card list here.
            resultEvent.loadStatus.status = LoadType.Fail
        } else {
            pageIndex = pIndex
            val data: ChoiceCardListApiResult? = result.data()
            if (data != null) {
                val dataList: List<ChoiceCardInfo>? = data.dataList
                if (dataList != null) {
                    val filterList: MutableList<ChoiceCardInfo> = ArrayList<ChoiceCardInfo>()
                    val iterator: Iterator<ChoiceCardInfo> = dataList.iterator()
                    while (iterator.hasNext()) {
                        val cardInfo: ChoiceCardInfo = iterator.next()
                        // Cards of types this screen cannot show are dropped before they reach the
                        // list.
                        if (ChoiceCardType.isSupportCardType(cardInfo.cardType)) {
                            filterList.add(cardInfo)
                        }
                    }
                    if (isRefresh) {
                        list.clear()
                    }
                    list.addAll(filterList)
                }
                if (data.end) {
                    resultEvent.loadStatus.status = LoadType.End
                }
            }
            // Runs even when the response had no data list, so the room card of the kept list is
            // still filled or removed.
            handleRoomData(list)
            if (pageIndex == 1) {
                // The group is read only from page 1; later pages keep the stored value, and a
                // missing group becomes 0.
                group = result.data()?.group ?: 0
            }
            resultEvent.group = group
            resultEvent.originalDataList = list
        }
        choiceResultEvents.value = resultEvent
        Logger2.tag("checkcheck_dialog").d("card list finish $resultEvent")
    }

    /**
     * Returns the game ids of the room styles, reading the cached JSON first and asking the server
     * only when the cache is null or empty.
     */
    private suspend fun fetchTTaiConfigGames(): List<String>? {
        var json: String? = tTaiStore.playerCacheHelper.homeRoomGame
        if (json == null || json.length == 0) {
            val config: TTaiConfig? = repository.fetchTTaiConfig(187818)
                .singleOrNull()
                ?.data()
            if (config != null) {
                // The fetched config is saved so that later calls can use the cached JSON.
                tTaiStore.playerCacheHelper.saveConfig(config)
            }
            json = config?.value
        }
        val list: List<RoomStyle>? = if (json != null) {
            try {
                // A blank string or malformed JSON gives null, which callers treat as having no
                // rooms.
                if (!json.isBlank()) {
                    GsonUtil.gson.fromJson<List<RoomStyle>>(json, object : TypeToken<List<RoomStyle>>() {}.type)
                } else {
                    null
                }
            } catch (e: Exception) {
                Logger2.e(e)
                null
            }
        } else {
            null
        }
        return list?.map { it.gameId }
    }

    /**
     * Fills the first room card with chat rooms or removes it when no rooms come back; it edits
     * the given list in place, which refreshCardList then posts.
     */
    private suspend fun handleRoomData(cardList: MutableList<ChoiceCardInfo>) {
        val index: Int = cardList.indexOfFirst { cardInfo ->
            ChoiceCardType.isRoomCardType(cardInfo.cardType)
        }
        if (index < 0) {
            return
        }
        val roomCard: ChoiceCardInfo = cardList.get(index)
        // For a room card at index 3 the pair records the id of the card at index 2; at index 0
        // the second value is null.
        val beforeHomeRoomCard: ChoiceCardInfo? = cardList.getOrNull(index - 1)
        trendingPair = Pair(roomCard, beforeHomeRoomCard?.cardId)
        // When the user is not logged in this returns an empty list and marks a pending refresh,
        // so the room card is removed until refreshRoomListIfPending brings it back.
        val roomList: List<ChatRoomInfo>? = loadRoomListOrDefer()
        if (roomList != null && roomList.isNotEmpty()) {
            roomCard.roomList = roomList
        } else {
            cardList.removeAt(index)
        }
    }

    fun refreshAll() {
        loadData(true)
    }

    /**
     * The chat room refresh completes before the cottage refresh is started, and the cottage
     * refresh runs as its own job, so the returned job does not wait for it.
     */
    fun refreshRoomList(): Job {
        return viewModelScope.launch {
            refreshChatRoomList()
            refreshCottageRoomList()
        }
    }

    private fun refreshCottageRoomList(): Job {
        return viewModelScope.launch {
            // The cottage request is made only when the toggle is on and a home room card is in
            // the list.
            if (!PandoraToggle.openUgcHomeEntrance) {
                return@launch
            }
            val currentList: MutableList<ChoiceCardInfo> = getCurrentCardList()
                ?: return@launch
            var cardIndex = -1
            val iterator: Iterator<ChoiceCardInfo> = currentList.iterator()
            var indexCounter = 0
            while (true) {
                if (!iterator.hasNext()) {
                    break
                }
                if (ChoiceCardType.isHomeRoomCardType(iterator.next().cardType)) {
                    cardIndex = indexCounter
                    break
                }
                indexCounter++
            }
            if (cardIndex >= 0) {
                val flow: Flow<CottageRoomList?> = repository.fetchCottageRooms(1)
                // The list is read again for each emission because other loads may have posted a
                // new list while the request was running.
                flow.collect { cottageData ->
                    val nestedList: MutableList<ChoiceCardInfo> =
                        getCurrentCardList() ?: return@collect
                    var nestedIndex = -1
                    val nestedIterator: Iterator<ChoiceCardInfo> = nestedList.iterator()
                    var nestedCounter = 0
                    while (true) {
                        if (!nestedIterator.hasNext()) {
                            break
                        }
                        if (ChoiceCardType.isHomeRoomCardType(nestedIterator.next().cardType)) {
                            nestedIndex = nestedCounter
                            break
                        }
                        nestedCounter++
                    }
                    val houses: List<House>? = cottageData?.houses
                    // Non-empty houses go to houseList; otherwise the home room card is removed
                    // from the feed.
                    if (houses != null && !houses.isEmpty()) {
                        houseList.value = houses
                    } else if (nestedIndex >= 0) {
                        nestedList.removeAt(nestedIndex)
                        val event: ChoiceResultEvent? = choiceResultEvents.value
                        if (event != null) {
                            event.originalDataList = nestedList
                        }
                        choiceResultEvents.value = event
                    }
                }
            }
        }
    }

    /**
     * Needs the room card recorded by handleRoomData and a posted event; without either it returns
     * before any request.
     */
    private suspend fun refreshChatRoomList() {
        val roomCard: Pair<ChoiceCardInfo, Long?> = trendingPair ?: return
        val result: ChoiceResultEvent = choiceResultEvents.value ?: return
        val cardList: MutableList<ChoiceCardInfo> = getCurrentCardList() ?: return
        // Searches for the room card after the request, which decides whether to update it in
        // place or to insert it again.
        val roomList: List<ChatRoomInfo>? = requestRoomList()
        var roomIndex = -1
        var index = 0
        for (choiceCard in cardList) {
            if (ChoiceCardType.isRoomCardType(choiceCard.cardType)) {
                roomIndex = index
                break
            }
            index++
        }
        if (roomList != null && roomList.isNotEmpty()) {
            // 获取到了新的数据
            roomCard.first.roomList = roomList
            if (roomIndex < 0) {
                // 找不到原来的卡片了，重新计算指定了卡片的索引
                var cardIndex = 0
                var targetIndex = -1
                for (choiceCard in cardList) {
                    val cardId: Long = choiceCard.cardId
                    val cardIdPair: Long? = roomCard.second
                    if (cardIdPair != null && cardId == cardIdPair) {
                        targetIndex = cardIndex
                        break
                    }
                    cardIndex++
                }
                val loadStatus = LoadStatus(status = LoadType.Update)
                try {
                    cardList.add(targetIndex + 1, roomCard.first)
                } catch (e: Throwable) {
                    //无视
                }
                // Posts a new event with an Update status in place of the old one.
                choiceResultEvents.value = ChoiceResultEvent(loadStatus, cardList)
            } else {
                // 找到了, 直接更新
                chatRoomList.value = roomList
            }
        } else {
            // 获取到了空
            if (roomIndex >= 0) {
                cardList.removeAt(roomIndex)
                result.originalDataList = cardList
                choiceResultEvents.value = result
            }
            // The stored card loses its rooms so a later insert does not show stale ones.
            roomCard.first.roomList = null
        }
    }

    /**
     * Returns an empty list when the config has no game ids, without calling the room list
     * endpoint.
     */
    private suspend fun requestRoomList(): List<ChatRoomInfo> {
        val tTaiRooms: List<String>? = fetchTTaiConfigGames()
        if (tTaiRooms == null) {
            return ArrayList<ChatRoomInfo>()
        }
        return if (tTaiRooms.isEmpty()) ArrayList<ChatRoomInfo>() else requestRoomListActual(
            tTaiRooms
        )
    }

    private suspend fun requestRoomListActual(tTaiRooms: List<String>): List<ChatRoomInfo> {
        // Asks for the first page of up to 12 rooms for the given game ids; a missing result gives
        // an empty list.
        val roomListResult: GetRoomListResult? = repository.fetchRoomList(tTaiRooms, 1, 12).data()
        return roomListResult?.dataList ?: ArrayList<ChatRoomInfo>()
    }

    /**
     * Fetches one page of the video feed; an error is logged by catch, which ends the flow, so
     * firstOrNull gives null and no card is added.
     */
    private suspend fun appendVideoFeeds() {
        val videoFeeds: VideoFeedApiResult? = repository.fetchVideoFeedPage(
            cursor = 1,
            ps = 20,
            pageAction = 3001
        )
            .catch { throwable ->
                Logger2.w("getRecommendVideoFeedList error: " + throwable.message)
            }
            .firstOrNull()

        // 预加载视频数据
        if (videoFeeds != null) {
            // The feeds are handed to the preload cache before the card that shows them is posted.
            videoFeedCache.preloadPartyVideoFeeds(videoFeeds)

            val cardList: MutableList<ChoiceCardInfo> = getCardListOrEmpty()
            // The card id comes from the hash of the response, so the same content gives the same
            // id.
            val cardInfo = ChoiceCardInfo(
                videoFeeds.hashCode().toLong(),
                null, 1028
            )
            cardInfo.videoFeeds = videoFeeds
            cardList.add(cardInfo)
            val loadStatus = LoadStatus(status = LoadType.Refresh)
            choiceResultEvents.value = ChoiceResultEvent(loadStatus, cardList, false)
        }
    }

    /**
     * Runs a room refresh that was deferred, such as after login; the flag is cleared first so
     * each deferral causes only one refresh.
     */
    fun refreshRoomListIfPending() {
        Logger2.d("checkRefreshRoomList $pendingRoomRefresh")
        if (pendingRoomRefresh) {
            pendingRoomRefresh = false
            refreshRoomList()
        }
    }

    suspend fun loadRoomListOrDefer(): List<ChatRoomInfo> {
        // Rooms are requested only when both checks pass; otherwise the caller gets an empty list
        // and the refresh is deferred.
        return if (choiceApi.isLoggedIn() && MetaVerseBridge.isReady()) {
            requestRoomList()
        } else {
            pendingRoomRefresh = true
            ArrayList()
        }
    }

    companion object
}
