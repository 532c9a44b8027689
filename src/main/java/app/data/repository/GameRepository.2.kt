package app.data.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.api2.MetaApi
import app.cache.local.ServiceProvider
import app.common.DispatcherProvider
import app.data.local.GameDetailDao
import app.data.local.MyPlayedGameDao
import app.data.local.MyPlayedGameItem
import app.data.local.RecentUgcGameDao
import com.meta.biz.mgs.data.model.DataSource
import app.data.result.getOrNull
import app.network.NetworkExecutor
import com.talrotix.gpark.data.local.AppDatabase
import com.talrotix.gpark.data.model.MyPlayedGame
import com.talrotix.gpark.data.model.choice.ChoiceCardInfo
import com.talrotix.gpark.data.model.choice.ChoiceCardType
import com.talrotix.gpark.data.model.choice.ChoiceGameInfo
import com.talrotix.gpark.function.pandora.PandoraToggle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class GameRepository(
    private val gameApi: MetaApi,
    private val gameDetailDao: GameDetailDao,
    private val playedGameDao: MyPlayedGameDao,
    private val recentUgcGameDao: RecentUgcGameDao,
    private val database: AppDatabase,
    private val choiceStore: ServiceProvider,
    private val dispatcherProvider: DispatcherProvider,
    private val networkExecutor: NetworkExecutor
) {
    /**
     * A null operatingPosition counts as showable; only an explicit false from canShow hides the
     * game.
     */
    private fun ChoiceGameInfo.shouldSkipGame() =
        ignoreThis || operatingPosition?.canShow() == false

    private fun ChoiceCardInfo.isEmptyGroupCard() =
        cardType == 3 && gameList.isNullOrEmpty()

    private suspend fun MutableList<ChoiceCardInfo>.addCottageRoomList(): List<ChoiceCardInfo> {
        if (!PandoraToggle.openUgcHomeEntrance) return this
        // Only the first home room card receives the house list.
        val index = indexOfFirst { ChoiceCardType.isHomeRoomCardType(it.cardType) }
        if (index < 0) return this
        val cottageList = DataSource.getDataResultForApi { gameApi.getCottageRoomList(1) }
            .getOrNull()
            ?.houses
        // A failed request and an empty house list both remove the home room card, so no empty
        // card is shown.
        if (cottageList.isNullOrEmpty()) {
            removeAt(index)
            return this
        }
        // The TTai config is only fetched while no home image URL is cached yet
        if (choiceStore.playerCacheHelper.getHomeImageUrl().isNullOrEmpty()) {
            val ttaiResp = DataSource.getDataResultForApi { gameApi.getTtaiResource(800004) }.getOrNull()
            ttaiResp?.run(choiceStore.playerCacheHelper::saveTTaiConfig)
        }
        // Read again after the possible save, so a just-saved config can supply the URL; if it is
        // still empty, each house keeps its own image.
        val homeImageUrl = choiceStore.playerCacheHelper.getHomeImageUrl()
        for (c in cottageList) {
            c.image = if (!homeImageUrl.isNullOrEmpty()) {
                homeImageUrl
            } else {
                c.image
            }
        }
        this[index].homeRoomList = cottageList
        return this
    }

    private suspend fun List<ChoiceCardInfo>.addTrendingInsertList(): List<ChoiceCardInfo> {
        return withContext(Dispatchers.Default) {
            val info = getChoiceGameInfo(86_400_000L) ?: return@withContext this@addTrendingInsertList
            // Without a trending card, or with a null gameList, the list is returned unchanged.
            firstOrNull { ChoiceCardType.isTrending(it.cardName, it.cardType) }
                ?.gameList?.run {
                    // Removing the entry with the same code first keeps the inserted game from
                    // appearing twice.
                    firstOrNull { it.code == info.code }?.let { game ->
                        remove(game)
                    }
                    add(0, info)
                }
            this@addTrendingInsertList
        }
    }

    private fun MutableList<ChoiceCardInfo>.filterHiddenEntries(): List<ChoiceCardInfo> =
        apply {
            forEach { card ->
                card.gameList?.removeAll { it.shouldSkipGame() }
            }
            // Games are filtered before cards, so a type 3 card emptied by the filter is dropped
            // in the same pass.
            removeAll { it.isEmptyGroupCard() }
        }

    fun clearChoiceCache() {
        choiceStore.drabeRoHelper.clear()
    }

    suspend fun deleteAllInProjects(packageName: String?) {
        playedGameDao.insertOne(MyPlayedGameItem(packageName))
    }

    suspend fun deleteMyPlayedGameList(packageNames: List<String>) {
        // Insert failures are swallowed; callers get no error.
        runCatching {
            val convert = packageNames.map { packageName -> MyPlayedGameItem(packageName) }
            playedGameDao.insertAll(convert)
        }
    }

    fun getMyPlayedGamesPaged(pageSize: Int): Flow<PagingData<MyPlayedGame>> {
        return Pager(
            config = PagingConfig(pageSize, enablePlaceholders = true, initialLoadSize = pageSize),
            pagingSourceFactory = { playedGameDao.getPlayedGamesPagingSource(0, pageSize) }
        ).flow.catch { _ ->
        }.map { pagingData -> pagingData }
    }

}
