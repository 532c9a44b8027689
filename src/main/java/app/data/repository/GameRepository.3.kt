package app.data.repository

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.api2.ApiService
import app.cache.local.ServiceProvider
import app.data.local.GameDetailDao
import app.data.local.MyPlayedGameDao
import app.dispatcher.DispatcherProvider
import app.paging.GameRemoteMediator
import com.talrotix.gpark.data.local.AppDatabase
import com.talrotix.gpark.data.model.GameItem
import com.talrotix.gpark.data.model.MyPlayedGame
import com.talrotix.gpark.data.model.SearchGameItem
import com.talrotix.gpark.data.model.choice.CardAll
import com.talrotix.gpark.data.model.post.PostCardResult
import com.talrotix.gpark.data.model.profile.recent.RecentPlayList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class GameRepository(
    private val gameApi: ApiService,
    private val gameDetailDao: GameDetailDao,
// Played games (recently played)
    private val playedGameDao: MyPlayedGameDao,
    private val database: AppDatabase,
    private val choiceStore: ServiceProvider,
    private val gameEntityMapper: DispatcherProvider,
) {
    companion object {
        const val ERROR_CODE = 200
    }

    /**
     * This is a cold flow, so the DAO query runs on each collection, not when this method is
     * called.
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
    fun fetchRecentPlayedPgcCardList(
        page: Int,
        limit: Int,
        nodeId: String?,
    ): Flow<PostCardResult> {
        return flow<RecentPlayList> {
            val getRecentPlayedPgcCardListCall = apiCall(200) {
                // The arguments go as limit, then page, which is the reverse of this method's
                // parameter order.
                gameApi.getRecentPlayedPgcCardList(limit, page, nodeId)
            }
            emit(getRecentPlayedPgcCardListCall())
        }.map { recentPlayList -> toPostCardResult(recentPlayList) }
    }

    @OptIn(ExperimentalPagingApi::class)
    fun fetchGameItems(pageSize: Int): Flow<PagingData<GameItem>> {
        val pagingConfig = PagingConfig(
            pageSize = pageSize,
            enablePlaceholders = false
        )
        val mediator = GameRemoteMediator(database, gameApi, choiceStore)
        // Keys start at 0. The mediator fills the database from the network, and a fresh source is
        // built on every invalidation because a PagingSource cannot be reused.
        val pager = Pager(pagingConfig, 0, mediator) {
            newMyPlayedGameSource()
        }
        // An exception from the pager ends the stream quietly, so collectors see completion and
        // never the error.
        return pager.flow
            .catch { }
            .map { pagingData -> toGameItemPagingData(pagingData) }
    }

    fun searchGames(query: String, isDarkMode: Boolean, pageSize: Int, filter: String): Flow<PagingData<SearchGameItem>> {
        // The first load takes pageSize items, not the default of three times that: with pageSize
        // 20 it loads 20, not 60. The next page is requested once the user is within 10 items of
        // the end.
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

        return pager.flow.map { pagingData -> toSearchGameItems(pagingData, query) }
    }

    fun getLastSyncTime(): Long {
        return choiceStore.getMetaAppHelper().lastSyncTime()
    }

    /**
     * No request is sent until the returned function is invoked.
     */
    fun getCardAll(cardId: String, direction: Int, limit: Int): suspend () -> CardAll {
        val coroutineCall = apiCall(ERROR_CODE) {
            gameApi.getCardContentScroll(cardId, direction, limit)
        }
        return coroutineCallMapper(coroutineCall) { it }
    }
}
