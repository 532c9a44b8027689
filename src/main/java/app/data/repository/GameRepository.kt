/*
 * Connects the Room tables for game details, played games and recent UGC games to the choiceStore
 * helpers and the remote game APIs. Most read methods wrap one API call or DAO query in a cold
 * Flow or a Pager. They turn server responses into Resource values: code 200 with data is Success,
 * and any other outcome, including a thrown exception, is Failure. Most write methods upsert
 * inside a database transaction and discard any exception. The choice-card feed is built by
 * fetching cards, then editing a copy of the list in place: cottage rooms are added, the cached
 * choice game is pinned to the trending card, and hidden games and empty group cards are removed.
 */
package app.data.repository

import android.content.Context
import android.os.SystemClock
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import androidx.room.withTransaction
import app.api2.ApiService
import app.cache.local.AppDataStore
import app.common.DispatcherProvider
import app.data.api.GameApi
import app.data.base.Resource
import app.data.interactor.GameInteractor
import app.data.local.GameDetailDao
import app.data.local.MyPlayedGameDao
import app.data.local.MyPlayedGameItem
import app.data.local.PlayedGameSource
import app.data.local.RecentGameSource
import app.data.local.RecentUgcGameDao
import app.data.local.exists
import app.data.mapper.GameEntityMapper
import app.errors.ApiException
import com.meta.biz.mgs.data.model.DataSource
import app.data.base.dataOrNull
import app.data.result.getOrNull
import app.di.ServiceLocator
import app.logging.Logger2 as Logger
import app.logging.Logger2
import app.network.NetworkExecutor
import app.paging.GameRemoteMediator
import app.data.base.ResourceUtils
import app.resource.apiCall200
import app.resource.apiResult
import app.resources.ResourceIds
import app.util2.GsonUtil
import app.util2.ResourceStrings
import app.util4.Failures
import app.util4.getDataOrNull
import com.google.gson.reflect.TypeToken
import com.meta.biz.ugc.model.EditorTemplate
import com.talrotix.gpark.data.local.AppDatabase
import com.talrotix.gpark.data.model.GameDetailInfo
import com.talrotix.gpark.data.model.GameItem
import com.talrotix.gpark.data.model.GameSuggestionInfo
import com.talrotix.gpark.data.model.MyPlayedGame
import com.talrotix.gpark.data.model.ReviewGameInfo
import com.talrotix.gpark.data.model.SearchGameItem
import com.talrotix.gpark.data.model.UGGameSuggestionInfo
import com.talrotix.gpark.data.model.aibot.AiBotApiResult
import com.talrotix.gpark.data.model.aibot.AiBotTitle
import com.talrotix.gpark.data.model.aibot.BotLabelInfo
import com.talrotix.gpark.data.model.choice.CardAll
import com.talrotix.gpark.data.model.choice.ChoiceCardInfo
import com.talrotix.gpark.data.model.choice.ChoiceCardListApiResult
import com.talrotix.gpark.data.model.choice.ChoiceCardType
import com.talrotix.gpark.data.model.choice.ChoiceGameInfo
import com.talrotix.gpark.data.model.choice.Recommend
import com.talrotix.gpark.data.model.choice.RecommendRequestBody
import com.talrotix.gpark.data.model.editor.UgcDetailInfo
import com.talrotix.gpark.data.model.entity.GameDetailEntity
import com.talrotix.gpark.data.model.entity.RecentUgcGameEntity
import com.talrotix.gpark.data.model.entity.UpdateLastPlayTime
import com.talrotix.gpark.data.model.entity.UpdateMyPlayedGameDownloadPercent
import com.talrotix.gpark.data.model.entity.UpdateMyPlayedGameGameInfo
import com.talrotix.gpark.data.model.post.PostCardResult
import com.talrotix.gpark.data.model.profile.recent.GameEntity
import com.talrotix.gpark.data.model.profile.recent.RecentPlayList
import com.talrotix.gpark.function.pandora.PandoraToggle
import collections.CollectionUtils
import mgs.interactor.DeviceInfo
import app.data.base.Resource as Resource2
import app.data.base.getDataOrThrow
import org.koin.core.context.GlobalContext
import util.StringUtils
import timber.log.Timber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Repository for game data: cached game details, recent game lists and recommendations.
/**
 * 遊戲數據倉庫
 * 匯總本地與遠端遊戲數據來源
 */
class GameRepository(
    private val playedGameSource: PlayedGameSource,
    private val trendingSource: RecentGameSource,
    private val preferences: GamePreferences,
    private val remoteApi: GameApi,
    private val gameApi: ApiService,
    private val gameDetailDao: GameDetailDao,
// Played games (recently played)
    private val playedGameDao: MyPlayedGameDao,
    private val appInfoDao: RecentUgcGameDao,
    private val database: AppDatabase,
    private val choiceStore: AppDataStore,
    private val gameEntityMapper: DispatcherProvider,
    private val networkExecutor: NetworkExecutor,
    private val gameMapper: GameEntityMapper,
    private val gameInteractor: GameInteractor,
    private val deviceInfo: DeviceInfo
) {
    
    /**
     * 獲取最近玩過的遊戲列表
     */
    suspend fun fetchPlayedGame(): Flow<PagingData<MyPlayedGame>> {
        // Errors from the paging flow are printed and replaced by one empty PagingData, so
        // collectors get an empty list instead of the exception. Each surviving entity is then
        // converted by preferences.toMyPlayedGame.
        return playedGameSource.playedGamePagingFlow.catch { error ->
            error.printStackTrace()
            emit(PagingData.empty())
        }.map { pagingData ->
            pagingData.map { entity ->
                preferences.toMyPlayedGame(entity)
            }
        }
    }
    
    /**
     * 插入 UGC 遊戲的播放記錄
     */
    suspend fun insertUgcPlayedGame(entity: RecentUgcGameEntity, isFromMain: Boolean = true) {
        // The played-games source is written first, then the recent source, both inside
        // performBackgroundTask.
        this.performBackgroundTask {
            // Upsert: a new id is inserted, and a known id is updated with the same converted
            // entity.
            if (!playedGameSource.exists(entity.id)) {
                playedGameSource.insert(entity.toPlayedEntity())
            } else {
                playedGameSource.update(entity.toPlayedEntity())
            }

            // A full updateGame runs when the recent source lacks the id or when isFromMain is
            // true, which is the default. Only a known id with isFromMain false takes the branch
            // below.
            if (!trendingSource.exists(entity.id) || isFromMain) {
                trendingSource.updateGame(entity)
            } else {
                // 已有記錄時只刷新遊玩時間
                trendingSource.findGame(entity.id)?.also {
                    // The stored record keeps all its other fields and is written back through
                    // insertGame. If findGame returns null, nothing is written.
                    it.visitTime = entity.visitTime
                    trendingSource.insertGame(it)
                }
            }
        }
    }
    
    /**
     * 插入 UGC 遊戲詳情元數據
     */
    suspend fun insertUgcPlayedGame(gameId: String, forceRefresh: Boolean) {
        this.performBackgroundTask {
            val existing = trendingSource.findGame(gameId)
            // A refresh is needed when nothing is stored, when the caller forces it, or when the
            // stored record fails verifyIntegrity. Otherwise no request is made.
            val needsRefresh = existing == null || forceRefresh || !existing.verifyIntegrity()
            
            if (needsRefresh) {
                // The value returned by fetchUgcDetail is invoked at once. Its result is converted
                // and written through updateGame.
                val detail = fetchUgcDetail(gameId)()
                trendingSource.updateGame(detail.toMetaRecentUgcGameEntity())
            }
        }
    }
    
    /**
     * 獲取 PGC 最近遊玩列表
     */
    suspend fun fetchRecentPlayedPgcCardList(
        page: Int = 1, 
        perPage: Int = 20, 
        specialTass: String = ""
    ): Flow<PostCardResult> {
        return flow {
            // The request runs only when the flow is collected, and again on each new collection.
            // toResultOr may yield null, and the map step below handles that.
            val raw = remoteApi.getMyRecentGames(page, perPage, specialTass)
            emit(raw.toResultOr())
        }.map { recentList: RecentPlayList? ->
            val items = recentList?.dataList?.map {
                preferences.toPostCardItem(it)
            } ?: emptyList()
            
            // A null response gives total 0, end true and no items, so an absent response reads as
            // an empty final page.
            PostCardResult(
                total = recentList?.total ?: 0L,
                end = recentList?.end ?: true,
                items = items
            )
        }
    }

    /**
     * A game is hidden when ignoreThis is set or operatingPosition reports it cannot show. A null
     * operatingPosition does not hide it, because null == false is false.
     */
    private fun ChoiceGameInfo.shouldSkipGame() =
        ignoreThis || operatingPosition?.canShow() == false

    /**
     * Only cards of cardType 3 are dropped for having no games. Cards of any other type stay even
     * when gameList is null or empty.
     */
    private fun ChoiceCardInfo.isEmptyGroupCard() =
        cardType == 3 && gameList.isNullOrEmpty()

    /**
     * Fills the first home-room card with cottage rooms and returns the same list. Nothing changes
     * when the UGC home entrance toggle is off or no home-room card exists. The card is removed
     * when the cottage request fails or returns no houses.
     */
    private suspend fun MutableList<ChoiceCardInfo>.addCottageRoomList(): List<ChoiceCardInfo> {
        if (!PandoraToggle.openUgcHomeEntrance) return this
        val index = indexOfFirst { ChoiceCardType.isHomeRoomCardType(it.cardType) }
        if (index < 0) return this
        // Only page 1 is requested, and getOrNull turns a failed request into null.
        val cottageList = DataSource.getDataResultForApi { gameApi.getCottageRoomList(1) }
            .getOrNull()
            ?.houses
        if (cottageList.isNullOrEmpty()) {
            removeAt(index)
            return this
        }
        // The TTai config is only fetched while no home image URL is cached yet
        if (choiceStore.playerCacheHelper.getHomeImageUrl().isNullOrEmpty()) {
            val ttaiResp = DataSource.getDataResultForApi { gameApi.getTtaiResource(800004) }.getOrNull()
            // A null response saves nothing, so the URL read below can still be empty.
            ttaiResp?.run(choiceStore.playerCacheHelper::saveTTaiConfig)
        }
        val homeImageUrl = choiceStore.playerCacheHelper.getHomeImageUrl()
        // When a home image URL is cached, every house image is replaced by it. Otherwise each
        // house keeps its own image.
        for (c in cottageList) {
            c.image = if (!homeImageUrl.isNullOrEmpty()) {
                homeImageUrl
            } else {
                c.image
            }
        }
        // Only the first matching card gets the houses, because index came from indexOfFirst.
        this[index].homeRoomList = cottageList
        return this
    }

    /**
     * Moves the cached choice game to the front of the first trending card's game list. Any
     * earlier entry with the same code is removed first, so the game appears once. Runs on
     * Dispatchers.Default and returns the same list instance.
     */
    private suspend fun List<ChoiceCardInfo>.addTrendingInsertList(): List<ChoiceCardInfo> {
        return withContext(Dispatchers.Default) {
            // 86,400,000 ms is 24 hours. Once the cache's stored expireTime plus that span has
            // passed, getChoiceGameInfo clears the cache and returns null, and the list comes back
            // unchanged.
            val info = getChoiceGameInfo(86_400_000L) ?: return@withContext this@addTrendingInsertList
            firstOrNull { ChoiceCardType.isTrending(it.cardName, it.cardType) }
                ?.gameList?.run {
                    // Only the first game with a matching code is removed. Insertion at index 0
                    // happens whether or not a match was found.
                    firstOrNull { it.code == info.code }?.let { game ->
                        remove(game)
                    }
                    add(0, info)
                }
            this@addTrendingInsertList
        }
    }

    /**
     * Edits the list in place. First every card loses its hidden games, then cards left as empty
     * type-3 groups are removed. The order matters: a group emptied by the first pass is removed
     * by the second.
     */
    private fun MutableList<ChoiceCardInfo>.filterHiddenEntries(): List<ChoiceCardInfo> =
        apply {
            forEach { card ->
                card.gameList?.removeAll { it.shouldSkipGame() }
            }
            removeAll { it.isEmptyGroupCard() }
        }

    fun clearChoiceCache() {
        // Called when the cached choice game has expired or matches a game being refreshed.
        choiceStore.drabeRoHelper.clear()
    }

    suspend fun deleteAllInProjects(packageName: String?) {
        // The DAO delete gets a MyPlayedGameItem built from the package name alone. A null
        // packageName is passed through as it is.
        playedGameDao.delete(MyPlayedGameItem(packageName))
    }

    suspend fun deleteMyPlayedGameList(packageNames: List<String>) {
        // Delete failures are swallowed; callers get no error.
        runCatching {
            // Each package name becomes its own MyPlayedGameItem, and all of them go to the DAO in
            // one deleteAll call.
            val convert = packageNames.map { packageName -> MyPlayedGameItem(packageName) }
            playedGameDao.deleteAll(convert)
        }
    }

    fun getMyPlayedGamesPaged(pageSize: Int): Flow<PagingData<MyPlayedGame>> {
        // initialLoadSize equals pageSize, so the first load is one page instead of Paging's
        // default of three pages. The source factory gets 0 and pageSize each time the pager
        // invalidates. A flow error is caught and the stream simply completes. The final map
        // passes the data through unchanged.
        return Pager(
            config = PagingConfig(pageSize, enablePlaceholders = true, initialLoadSize = pageSize),
            pagingSourceFactory = { playedGameDao.getPlayedGamesPagingSource(0, pageSize) }
        ).flow.catch { _ ->
        }.map { pagingData -> pagingData }
    }

    companion object {
        /**
         * Passed as the first argument of apiCall in getCardAll.
         */
        const val ERROR_CODE = 200
    }

    /**
     * Unlike the paged variants, this loads one page as a plain list on each collection. page and
     * limit go to the DAO unchanged.
     */
    fun fetchPlayedGameV2(
        page: Int,
        limit: Int,
    ): Flow<List<MyPlayedGame>> = flow {
    // 1. Load played games
        val entityList = playedGameDao.getPlayedGames(page, limit)

    // 2. Map Entity to Model
        val modelList = entityList.map { entity ->
            gameEntityMapper.toMyPlayedGame(entity)
        }

    // 3. Send data
        emit(modelList)
    }

    @OptIn(ExperimentalPagingApi::class)
    fun fetchGameItems(pageSize: Int): Flow<PagingData<GameItem>> {
        // With placeholders off, the list holds only items that are already loaded.
        val pagingConfig = PagingConfig(
            pageSize = pageSize,
            enablePlaceholders = false
        )
        val mediator = GameRemoteMediator(database, gameApi, choiceStore)
        // Positional arguments are config, initialKey 0 and the remote mediator. The lambda is the
        // paging source factory, which is called again after each invalidation.
        val pager = Pager(pagingConfig, 0, mediator) {
            newMyPlayedGameSource()
        }
        // A flow error is caught and ends the stream without an emission. Each page is converted
        // by toGameItemPagingData.
        return pager.flow
            .catch { }
            .map { pagingData -> toGameItemPagingData(pagingData) }
    }

    fun searchGames(query: String, isDarkMode: Boolean, pageSize: Int, filter: String): Flow<PagingData<SearchGameItem>> {
        // prefetchDistance 10 starts the next load when the user is within 10 items of the loaded
        // end.
        val pagingConfig = PagingConfig(
            pageSize = pageSize,
            prefetchDistance = 10,
            initialLoadSize = pageSize
        )

        // A new paging source is created on every refresh
        val pager: Pager<Pair<Int, String?>, SearchGameItem> =
            Pager(config = pagingConfig, initialKey = 1 to null) {
                createChoiceSource(query, isDarkMode, filter)
            }

        // The query is passed to toSearchGameItems along with each page.
        return pager.flow.map { pagingData -> toSearchGameItems(pagingData, query) }
    }

    fun getLastSyncTime(): Long {
        // A direct read from the metaApp helper, with no network or database access.
        return choiceStore.getMetaAppHelper().lastSyncTime()
    }

    fun getCardAll(cardId: String, direction: Int, limit: Int): suspend () -> CardAll {
        // apiCall receives ERROR_CODE, which is 200, and the lambda for the scroll request.
        val coroutineCall = apiCall(ERROR_CODE) {
            gameApi.getCardContentScroll(cardId, direction, limit)
        }
        // The identity mapper leaves the value unchanged. The caller receives a suspend function
        // and chooses when to invoke it.
        return coroutineCallMapper(coroutineCall) { it }
    }

    /**
     * Builds one synthetic card with id 103. It holds a label title row and one page of bots. With
     * the AiBot toggle off, the flow emits Success(null) and ends.
     */
    fun getChoiceAiBotCardList(tagId: Int?, gender: Int?, pageNum: Int, pageSize: Int): Flow<Resource2<ChoiceCardListApiResult>> = flow {
        if (!PandoraToggle.isOpenAiBot()) {
            emit(Resource2.Success(null))
            return@flow
        }
        val choiceCardListApiResult = ChoiceCardListApiResult()
        val choiceCardInfo = ChoiceCardInfo(103L, "AiBot", 103, null)

        var aiBotConfigList: ArrayList<BotLabelInfo> = ArrayList()
        var configValue: String? = null

        // The label config is read from the cache, or from TTai config 2016 when the cache is empty
        try {
            // The cached string is checked first and the remote config is used only when it is
            // empty. Any exception, including one from getDataOrThrow, leaves configValue null and
            // the label list empty.
            val configStr = choiceStore.getPlayerCacheHelper().aiBotConfig
            if (configStr.isNullOrEmpty()) {
                val configResult = DataSource.getDataResultForApi { gameApi.ttaiConfig(2016) }
                configValue = configResult.getDataOrThrow()?.value
            } else {
                configValue = choiceStore.getPlayerCacheHelper().aiBotConfig
            }
        } catch (e: Exception) {
            configValue = null
        }

        configValue?.let { value ->
            try {
                if (!StringUtils.isNullOrEmpty(value)) {
                    // The JSON array is parsed into BotLabelInfo objects. A null result gives an
                    // empty list. A parse error also leaves the list empty and is logged.
                    aiBotConfigList = GsonUtil.getGson().fromJson<ArrayList<BotLabelInfo>?>(value, object : TypeToken<ArrayList<BotLabelInfo>>() {}.type) ?: ArrayList()
                }
            } catch (e: Exception) {
                Logger2.e(e)
            }
        }
        // A label is selected only when tagId is non-null, not -1, and equal to the label's tagId.
        // Null and -1 both select no label.
        var select = aiBotConfigList.firstOrNull { botLabel ->
            tagId?.let {
                it != -1 && botLabel.tagId == it
            } ?: false
        }
        // An All label with id -1 is always put first, and it is marked selected only when no
        // other label matched. Example: tagId 5 matches a label, so that label is selected and All
        // is not. tagId -1 leaves All selected.
        if (select != null) {
            select.selected = true
            aiBotConfigList.add(0, BotLabelInfo(-1, ResourceStrings.getStringRes(ResourceIds.labelAll), null, false))
        } else {
            aiBotConfigList.add(0, BotLabelInfo(-1, ResourceStrings.getStringRes(ResourceIds.labelAll), null, true))
        }
        // The title gets a copy of the list, including the All entry, plus the gender as given.
        val aibotTitle = AiBotTitle(CollectionUtils.copyOf(aiBotConfigList), gender)
        // All parameters are strings. pageNum and pageSize are always sent, gender only when it is
        // non-null and non-zero, and tagId only when it is non-null and not -1. Example: gender 0
        // with tagId -1 sends only pageNum and pageSize.
        val aibotTagIds = HashMap<String?, String?>()
        aibotTagIds.put("pageNum", pageNum.toString())
        aibotTagIds.put("pageSize", pageSize.toString())
        if (gender != null && gender != 0) {
            aibotTagIds.put("gender", gender.toString())
        }
        if (tagId != null && tagId != -1) {
            aibotTagIds.put("tagId", tagId.toString())
        }

        val result = DataSource.getDataResultForApi { gameApi.simpleAibotList(aibotTagIds) }
        // Nothing in this flow catches an exception from getDataOrThrow here, so it reaches the
        // collector.
        val aibotListResult = result.getDataOrThrow()
        var dataList = aibotListResult?.dataList
        // A missing dataList becomes an empty list, so the card always carries a non-null bot
        // list.
        if (dataList == null) {
            dataList = CollectionUtils.emptyList()
        }
        choiceCardInfo.aiBotList = AiBotApiResult(aibotTitle, dataList)
        // The result holds exactly this one card.
        choiceCardListApiResult.dataList = CollectionUtils.asList<ChoiceCardInfo?>(choiceCardInfo)
        emit(Resource2.Success(choiceCardListApiResult))
    }

    suspend fun getChoiceCardList(): Flow<Resource2<ChoiceCardListApiResult>> = flow {
        // This same result object is emitted at the end, with its inner dataList replaced.
        val choiceCardList = DataSource.getDataResultForApi { gameApi.getChoiceCards() }
        val choiceCardListApiResultInner = choiceCardList.getDataOrThrow()
        var mutableList = choiceCardListApiResultInner?.dataList
        if (mutableList == null) {
            mutableList = CollectionUtils.emptyList()
        }
        // The steps below work on a new ArrayList copy, in order. The cottage step may drop the
        // home-room card before the trending step runs. The choice game pinned to the trending
        // card is still checked by the hidden-entry filter.
        val mutableList1 = ArrayList(mutableList)
        // These calls change the list in place
        mutableList1.addCottageRoomList()
        mutableList1.addTrendingInsertList()
        mutableList1.filterHiddenEntries()
        // Writes the processed copy back into the response. If getDataOrThrow returns null, the
        // safe call skips the assignment.
        choiceCardList.getDataOrThrow()?.dataList = mutableList1
        emit(choiceCardList)
    }

    fun getChoiceCardListForAvatar(): Flow<Resource2<ChoiceCardListApiResult>> = flow {
        // Without avatar UGC mode there are no cards to load
        if (!PandoraToggle.openAvatarUgcMode) {
            val successResource: Resource2<ChoiceCardListApiResult> =
                Resource2.Success(null)
            emit(successResource)
            return@flow
        }
        // The response becomes a Resource. Code 200 with data is Success with the elapsed time.
        // Code 200 without data is Failure with the time. Any other code is Failure carrying the
        // server data. An exception is Failure with code 0 and a message from Failures.
        val resource: Resource2<ChoiceCardListApiResult> = try {
            // elapsedRealtime is monotonic, so takeTime is not affected by wall-clock changes.
            val startTime = SystemClock.elapsedRealtime()
            val response = gameApi.getChoiceCards()
            val takeTime = SystemClock.elapsedRealtime() - startTime

            val message = response.message
            if (response.code == 200) {
                val responseBody = response.data
                if (responseBody == null) {
                    Logger2.tag("--okhttp--").d("code=200 but data is null")
                    Resource2.Failure(response.code, message, takeTime = takeTime)
                } else {
                    Resource2.Success(responseBody, takeTime = takeTime, message = message)
                }
            } else {
                Logger2.tag("--okhttp--").d(message)
                Resource2.Failure(response.code, message, data = response.data)
            }
        } catch (e: Exception) {
            Logger2.tag("--okhttp--").e(e)
            val errorMessage = Failures.getFailureCommonMessage(
                ServiceLocator.get().get<Context>(),
                e
            )
            Resource2.Failure(0, errorMessage, e)
        }
        emit(resource)
    }

    fun getLastUpdateTime(gameId: String): Long {
        // Reads a per-game timestamp from drabeRoHelper, with no network or database access.
        return choiceStore.getDrabeRoHelper().getLastUpdateTime(gameId)
    }

    fun getGameInfoByGameIdFromRemoteWithCache(gameId: String): Flow<Resource2<GameDetailInfo>> =
        flow {
            // Cached detail goes out first, the remote result follows
            var lastData: Resource2<GameDetailInfo> = getGameInfoCache(gameId)
            // The cache is emitted only when it holds data. A cache miss is not emitted, so
            // collectors see either one value or two.
            if (lastData.getDataOrNull() != null) {
                emit(lastData)
            }
            val resource: Resource2<GameDetailEntity> = try {
                val startTime = SystemClock.elapsedRealtime()
                val response = gameApi.getGameInfo(gameId = gameId)
                val takeTime = SystemClock.elapsedRealtime() - startTime

                val message = response.message
                if (response.code == 200) {
                    val responseBody = response.data
                    if (responseBody == null) {
                        Logger2.tag("--okhttp--").d("code=200 but data is null")
                        Resource2.Failure(response.code, message, takeTime = takeTime)
                    } else {
                        Resource2.Success(responseBody, takeTime = takeTime, message = message)
                    }
                } else {
                    Logger2.tag("--okhttp--").d(message)
                    Resource2.Failure(response.code, message, data = response.data)
                }
            } catch (e: Exception) {
                Logger2.tag("--okhttp--").e(e)
                val errorMessage = Failures.getFailureCommonMessage(
                    ServiceLocator.get().get<Context>(),
                    e
                )
                Resource2.Failure(0, errorMessage, e)
            }
            // Re-types the result as GameDetailInfo. Failure keeps code, message and cause but
            // drops timing and data. Success is converted by preferences.toGameDetailInfo.
            val lastDataTmp: Resource2<GameDetailInfo> = when (resource) {
                is Resource2.Failure ->
                    Resource2.Failure(resource.code, resource.message, resource.cause)

                // Loading is only listed for exhaustiveness; the request block above never
                // produces it.
                Resource2.Loading -> Resource2.Loading

                is Resource2.Success ->
                    Resource2.Success(
                        preferences.toGameDetailInfo(
                            resource.data
                        )
                    )
            }
            lastData = lastDataTmp

            // Only a Success entity is saved, before the final emit. A Failure leaves the stored
            // detail untouched.
            if (resource is Resource2.Success) {
                saveGameDetail(resource.data)
            }

            // The remote result is always emitted last, even when it is a Failure that follows a
            // cached Success.
            emit(lastData)
        }

    /**
     * Makes the same request and mapping as the flow variant but never reads the cache. On success
     * it calls updateMetaAppInfo, which also refreshes a matching played-game row.
     */
    suspend fun getGameInfoByGameIdWithoutFlow(gameId: String): Resource2<GameDetailInfo> {
        val resource: Resource2<GameDetailEntity> = try {
            val startTime = SystemClock.elapsedRealtime()
            val response = gameApi.getGameInfo(gameId = gameId)
            val takeTime = SystemClock.elapsedRealtime() - startTime

            val message = response.message
            if (response.code == 200) {
                val responseBody = response.data
                if (responseBody == null) {
                    Logger2.tag("--okhttp--").d("code=200 but data is null")
                    Resource2.Failure(response.code, message, takeTime = takeTime)
                } else {
                    Resource2.Success(responseBody, takeTime = takeTime, message = message)
                }
            } else {
                Logger2.tag("--okhttp--").d(message)
                Resource2.Failure(response.code, message, data = response.data)
            }
        } catch (e: Exception) {
            Logger2.tag("--okhttp--").e(e)
            val errorMessage = Failures.getFailureCommonMessage(
                ServiceLocator.get().get<Context>(),
                e
            )
            Resource2.Failure(0, errorMessage, e)
        }
        val lastData: Resource2<GameDetailInfo> = when (resource) {
            is Resource2.Failure ->
                Resource2.Failure(resource.code, resource.message, resource.cause)

            Resource2.Loading -> Resource2.Loading

            is Resource2.Success ->
                Resource2.Success(
                    preferences.toGameDetailInfo(
                        resource.data
                    )
                )
        }

        if (resource is Resource2.Success) {
            updateMetaAppInfo(resource.data)
        }

        return lastData
    }

    suspend fun getGameInfoCache(gameId: String): Resource<GameDetailInfo> {
        // Reads only the local table. A missing row becomes Failure code 0 with the message Data
        // null. A DAO exception becomes Failure code 0 with a message from ApiException.
        val result: Resource<GameDetailEntity> = try {
            val entity = gameDetailDao.getGameDetail(gameId)
            if (entity != null) {
                Resource.Success(
                    data = entity,
                    isCache = true
                )
            } else {
                Resource.Failure(
                    code = 0,
                    message = "Data null"
                )
            }
        } catch (e: Exception) {
            Resource.Failure(
                code = 0,
                message = ApiException.getErrorMessage(GlobalContext.get().get(), e),
                throwable = e
            )
        }
        Timber.tag("getDataResult").d("result:$result")
        return when (result) {
            is Resource.Failure -> {
                Resource.Failure(
                    code = result.code,
                    message = result.message,
                    throwable = result.throwable,
                )
            }
            Resource.Loading -> {
                Resource.Loading
            }
            is Resource.Success -> {
                val pData = preferences.toGameDetailInfo(result.data)
                // isCache was set on the entity result, but this mapped Success is built without
                // it.
                Resource.Success(
                    data = pData
                )
            }
        }
    }

    suspend fun getGameSuggestions2(gameName: List<String>): Flow<Resource<List<GameSuggestionInfo>>> = flow {
        // One suggestion request wrapped in a single-emission flow. DataSource.getDataResultForApi
        // builds the Resource.
        emit(DataSource.getDataResultForApi { gameApi.getGameSuggestions(gameName) })
    }

    fun getEditorTemplate(templateId: String?, revision: Long): Flow<Resource<EditorTemplate>> {
        return flow {
            emit(DataSource.getDataResultForApi { gameApi.getEditorTemplate(templateId, revision) })
        }
    }

    fun getRecentGamePager(
        uuid: String,
        pageSize: Int
    ): Flow<PagingData<GameEntity>> {
        // Each refresh creates a new GameListDataSource that receives this repository and starts
        // at key 1. Placeholders are on, and prefetching begins 5 items from the end.
        return Pager(
            PagingConfig(
                pageSize = pageSize,
                prefetchDistance = 5,
                initialLoadSize = pageSize,
                enablePlaceholders = true,
            ),
            initialKey = 1,
            pagingSourceFactory = {
                GameListDataSource(uuid, this, pageSize)
            }
        ).flow
    }

    fun getRecentGameListByUuidV2(
        uuid: String,
        page: Int,
        pageSize: Int
    ): Flow<Resource<RecentPlayList>> = flow {
        // Follows the same response rules as the other requests here, with costTime recorded on
        // the 200 paths and Timber used for logging.
        val result = try {
            val startTime = SystemClock.elapsedRealtime()
            val response = gameApi.getRecentGameListByUuidV2(page, pageSize, uuid)
            val interval = SystemClock.elapsedRealtime() - startTime
            if (response.code == 200) {
                if (response.data == null) {
                    Timber.tag("--okhttp--").e("code=200 but data is null")
                    Resource.Failure(code = response.code, message = response.message, costTime = interval)
                } else {
                    Resource.Success(data = response.data, costTime = interval, message = response.message)
                }
            } else {
                Timber.tag("--okhttp--").e(response.message)
                Resource.Failure(code = response.code, message = response.message, data = response.data)
            }
        } catch (e: Exception) {
            Timber.tag("--okhttp--").e(e)
            Resource.Failure(code = 0, message = ApiException.getErrorMessage(GlobalContext.get().get(), e), throwable = e)
        }
        emit(result)
    }

    fun getRecentUgcCardList(
        limit: Int
    ): Flow<PostCardResult> {
        return flow {
            // The DAO is called with 0 and limit. A null result becomes an empty list before
            // conversion.
            emit(appInfoDao.getRecentUgcGames(0, limit) ?: emptyList())
        }.map { games ->
            toPostCardResult(games)
        }
    }

    suspend fun getRecommend(
        adId: Int?
    ): Flow<Resource<Recommend>> = flow {
        val result = try {
            val startTime = SystemClock.elapsedRealtime()
            // Device extras are fetched through Koin on both paths, though only the feed endpoint
            // receives them.
            val extras = GlobalContext.get().get<DeviceInfo>().extras
            // The toggle picks the endpoint. The feed endpoint gets a RecommendRequestBody and the
            // extras. The other endpoint gets adId, or -1 when adId is null.
            val response = if (PandoraToggle.isRecommendOpen) {
                gameApi.getRecommendFeedList(RecommendRequestBody(adId), extras)
            } else {
                gameApi.getRecommend(adId ?: -1)
            }
            val interval = SystemClock.elapsedRealtime() - startTime
            if (response.code == 200) {
                if (response.data == null) {
                    Timber.tag("--okhttp--").e("code=200 but data is null")
                    Resource.Failure(code = response.code, message = response.message, costTime = interval)
                } else {
                    Resource.Success(data = response.data, costTime = interval, message = response.message)
                }
            } else {
                Timber.tag("--okhttp--").e(response.message)
                Resource.Failure(code = response.code, message = response.message, data = response.data)
            }
        } catch (e: Exception) {
            Timber.tag("--okhttp--").e(e)
            Resource.Failure(code = 0, message = ApiException.getErrorMessage(GlobalContext.get().get(), e), throwable = e)
        }
        // The toggle is read again here. A Failure or a null dataList skips the stamping.
        if (PandoraToggle.isRecommendOpen) {
            // Tag every recommended game with the request id of the feed it came from.
            val requestId = result.dataOrNull()?.requestId
            result.dataOrNull()?.dataList?.forEach { it.reqid = requestId }
        }
        emit(result)
    }

    suspend fun getSuggestGameIdList() = flow {
        // The local cached string is tried first. The remote TTai resource is fetched only when
        // that string is blank.
        var suggestIdListString = choiceStore.playerCacheHelper.suggestGameIdCache
        Logger2.d("Local TTAIKV Suggest game id list : $suggestIdListString")

        // No local list cached: fall back to the remote TTAI config
        if (suggestIdListString.isNullOrBlank()) {
            val resource = apiResult { gameApi.getTtaiResource(101) }
            // The remote value is used only when the call succeeded and the value is non-blank.
            // Otherwise the blank local value stays.
            if (ResourceUtils.isSuccess(resource) && ResourceUtils.getData(resource).value.isNotBlank()) {
                suggestIdListString = ResourceUtils.getData(resource).value
                Logger2.d("Remote TTAI Suggest game id list : $suggestIdListString")
            }
        }
        if (suggestIdListString.isNullOrBlank()) {
            emit(Resource2.Failure(-1, "Suggested game id list is empty"))
        } else {
            val res = runCatching {
                // Entries are split on commas and not trimmed. Example: "12,34" gives ["12","34"],
                // and "12, 34" gives "12" and " 34".
                suggestIdListString.split(",")
            }.getOrElse {
                emptyList()
            }
            if (res.isEmpty()) {
                emit(Resource2.Failure(-1, "Suggested game id list is empty"))
            } else {
                emit(Resource2.Success(res))
            }
        }
    }

    fun getChoiceGameInfo(expireTime: Long): ChoiceGameInfo? {
        // The cached game is valid until expireTime ms after the stored expireTime. Example:
        // stored 1,000 and expireTime 500 give null and a cleared cache at time 1,500 or later,
        // and cachedInfo at 1,499.
        return if (choiceStore.drabeRoHelper.expireTime + expireTime <= System.currentTimeMillis()) {
            clearChoiceCache()
            null
        } else {
            choiceStore.drabeRoHelper.cachedInfo
        }
    }

    suspend fun getUgSuggestGameId(): Flow<Resource2<UGGameSuggestionInfo>> {
        return flow {
            // User agent and Android id are read when the flow is collected and sent as a
            // two-entry map.
            val userAgent = networkExecutor.userAgent()
            val androidId = networkExecutor.androidId()
            val res = apiResult {
                gameApi.selectSuperLocationCode(
                    mapOf(
                        "userAgent" to userAgent,
                        "androidId" to androidId
                    )
                )
            }
            emit(res)
        }
    }

    fun getUgcDetailPageCall(ugid: String): suspend () -> UgcDetailInfo {
        // apiCall200 wraps the request. The caller receives a suspend function and invokes it to
        // make the call.
        return apiCall200 {
            gameApi.getUgcDetailPage(
                mapOf(
                    "ugid" to ugid
                )
            )
        }
    }

    suspend fun insertGameDetailCache(entity: GameDetailEntity) {
        kotlin.runCatching {
            // The exists check and the write run in one transaction, so they commit together. Any
            // exception is caught and discarded.
            database.withTransaction {
                val dao = gameDetailDao
                if (dao.exists(entity.id)) dao.update(entity) else dao.insert(entity)
            }
        }
    }

    suspend fun isSuggestGameAlreadyShow(): Boolean = withContext(Dispatchers.IO) {
        choiceStore.getMetaAppHelper().isSuggestGameShown()
    }

    // Refreshes the last play time of an already played game, otherwise records it from its cached detail.
    suspend fun onLaunchGame(gameId: String, packageName: String) {
        runCatching {
            // A known game only gets its last play time updated. An unknown game gets a played row
            // built from its cached detail, with progress 1.0 and the current time for the three
            // timestamps. With no cached detail, nothing is inserted.
            database.withTransaction {
                val isExist = playedGameDao.exists(gameId)
                if (isExist) {
                    playedGameDao.updateLastPlayTime(UpdateLastPlayTime(gameId))
                } else {
                    gameDetailDao.getGameDetail(gameId)?.let { gameDetail ->
                        val playedGame = gameMapper.map(
                            gameDetail,
                            System.currentTimeMillis(),
                            1.0f,
                            System.currentTimeMillis(),
                            System.currentTimeMillis()
                        )
                        playedGameDao.insert(playedGame)
                    }
                }
            }
        }
    }

    fun postSearchReport(contentId: String, contentType: Int): Flow<Resource<Any>> = flow {
        emit(
            NetworkExecutor.execute {
                // The casts to Any make hashMapOf infer HashMap<String, Any>.
                gameApi.reportClientSearchQuery(
                    hashMapOf("contentId" to contentId as Any, "contentType" to contentType as Any)
                )
            }
        )
    }

    fun refreshIfChoiceGame(gameCode: String) {
        val choiceGame = choiceStore.getDrabeRoHelper().getCurrentChoiceGame()
        // Clears the cache only when the current choice game has this code. A null current game
        // never matches, because null == gameCode is false.
        if (choiceGame?.code == gameCode) {
            clearChoiceCache()
        }
    }

    /**
     * Runs the request at once through NetworkExecutor.execute and returns the Resource directly,
     * not as a flow.
     */
    suspend fun reportLaunchUgcGame(ugid: String): Resource<String> = NetworkExecutor.execute {
        gameApi.visitUgcContent(
            mapOf("ugid" to ugid)
        )
    }

    fun addChoiceGame(game: ChoiceGameInfo) {
        choiceStore.drabeRoHelper.addChoiceGame(game)
    }

    /**
     * 按 ID 查询审核游戏信息，先发出 Loading，再发出请求结果
     */
    fun searchReviewGameById(gameId: String) = flow<Resource<ReviewGameInfo>> {
        // Loading is emitted before the request, so collectors see at least two values.
        emit(Resource.Loading)
        val result: Resource<ReviewGameInfo> = try {
            val startTime = SystemClock.elapsedRealtime()
            val response = gameApi.getPreviewerInfo(gameId = gameId)
            val duration = SystemClock.elapsedRealtime() - startTime
            val message = response.message
            val data = response.data

            if (response.code == 200) {
                if (data != null) {
                    Resource.Success(data, cost = duration, message = message)
                } else {
                    Logger.tag("--okhttp--").info("code=200 but data is null")
                    Resource.Failure(response.code, message, cost = duration)
                }
            } else {
                Logger.tag("--okhttp--").info(message)
                Resource.Failure(response.code, message, data = data)
            }
        } catch (throwable: Exception) {
            Logger.tag("--okhttp--").error(throwable)
            // An exception becomes Failure code 0 with an ApiException message, built with a
            // Context from ServiceLocator.
            Resource.Failure(
                0,
                ApiException.getErrorMessage(ServiceLocator.instance.get().getService<Context>(), throwable),
                exception = throwable
            )
        }
        emit(result)
    }


    suspend fun updateMetaAppInfo(gameInfoSimpleEntity: GameDetailEntity) {
        runCatching {
            // Upserts the detail row. Only when the game is already in the played table are its
            // name, icon, type, startup extension, package name and tags copied onto that row. The
            // package name is null when resource is null. A game that was never played gets no
            // played row here.
            database.withTransaction {
                if (gameDetailDao.exists(gameInfoSimpleEntity.id)) {
                    gameDetailDao.update(gameInfoSimpleEntity)
                } else {
                    gameDetailDao.insert(gameInfoSimpleEntity)
                }
                if (playedGameDao.exists(gameInfoSimpleEntity.id)) {
                    playedGameDao.updateGameInfo(
                        updateBean = UpdateMyPlayedGameGameInfo(
                            gameId = gameInfoSimpleEntity.id,
                            gameName = gameInfoSimpleEntity.name,
                            gameIcon = gameInfoSimpleEntity.icon,
                            gameType = gameInfoSimpleEntity.type,
                            startupExtension = gameInfoSimpleEntity.startupExtension,
                            packageName = gameInfoSimpleEntity.resource?.packageName,
                            gameTags = gameInfoSimpleEntity.gameTags
                        )
                    )
                }
            }
        }
    }

    suspend fun updateMyGameInfo(
        gameDetailInfo: GameDetailInfo, playedPercent: Float
    ) {
        runCatching {
            database.withTransaction {
                // A new game is inserted with the current time, the given progress, syncTime 0 and
                // syncedTime now. An existing game only gets its progress updated.
                if (!playedGameDao.exists(gameDetailInfo.id)) {
                    playedGameDao.insert(
                        gameEntityMapper.toMyPlayedGameEntity(
                            gameDetailInfo = gameDetailInfo,
                            localPlayedGameTime = System.currentTimeMillis(),
                            gameProgress = playedPercent,
                            syncTime = 0L,
                            syncedTime = System.currentTimeMillis()
                        )
                    )
                } else {
                    playedGameDao.updateDownloadPercent(
                        updateBean = UpdateMyPlayedGameDownloadPercent(
                            gameId = gameDetailInfo.id,
                            gameProgress = playedPercent
                        )
                    )
                }
                // A detail row is inserted only when missing, so an existing detail is never
                // overwritten here.
                if (!gameDetailDao.exists(gameDetailInfo.id)) {
                    gameDetailDao.insert(gameEntityMapper.toGameDetailEntity(gameDetailInfo))
                }
            }
        }
    }

    suspend fun setSyncEnabled(enabled: Boolean) {
        choiceStore.metaAppHelper.setSyncEnabled(enabled)
    }
}
