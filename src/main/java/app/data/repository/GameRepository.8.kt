package app.data.repository

import androidx.room.withTransaction
import app.api2.ApiService
import app.data.base.NetworkExecutor
import app.data.base.Resource
import app.data.interactor.GameInteractor
import app.data.local.GameDetailDao
import app.data.local.MyPlayedGameDao
import app.data.local.RecentUgcGameDao
import app.data.local.exists
import app.data.mapper.GameEntityMapper
import app.data.store.AppDataStore
import com.talrotix.gpark.data.local.AppDatabase
import com.talrotix.gpark.data.model.entity.RecentUgcGameEntity
import com.talrotix.gpark.data.model.entity.UpdateLastPlayTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GameRepository(
    private val gameApi: ApiService,
    private val gameDetailDao: GameDetailDao,
    private val playedGameDao: MyPlayedGameDao,
    private val appInfoDao: RecentUgcGameDao,
    private val database: AppDatabase,
    private val choiceStore: AppDataStore,
    private val gameMapper: GameEntityMapper,
    private val gameInteractor: GameInteractor,
) {
    /**
     * Returns at once. The write runs later on the IO dispatcher, so callers cannot wait for it.
     */
    fun insertUgcPlayedGame(gameDetail: RecentUgcGameEntity, isVm: Boolean) {
        GlobalScope.launch(Dispatchers.IO) {
            // Any failure is caught here and dropped, so the caller is never told.
            runCatching {
                database.withTransaction {
                    appInfoDao.insertOrUpdate(gameDetail, isVm)
                }
            }
        }
    }

    fun insertUgcPlayedGame(gameId: String, isVm: Boolean) {
        GlobalScope.launch(Dispatchers.IO) {
            runCatching {
                database.withTransaction {
                    // An existing row is deleted first, so the game is recorded once with fresh
                    // timestamps.
                    val myPlayedGameEntity = playedGameDao.getPlayedGame(gameId)
                    if (myPlayedGameEntity != null) {
                        playedGameDao.deletePlayedGame(gameId)
                    }
                    val gameDetail = gameDetailDao.getGameDetail(gameId)
                    // If no detail is cached, nothing is inserted for this game.
                    if (gameDetail != null) {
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

    suspend fun isSuggestGameAlreadyShow(): Boolean = withContext(Dispatchers.IO) {
        choiceStore.getMetaAppHelper().isSuggestGameShown()
    }

    // Refreshes the last play time of an already played game, otherwise records it from its cached detail.
    suspend fun onLaunchGame(gameId: String, packageName: String) {
        // Failures are caught and dropped. The caller cannot tell whether anything was written.
        runCatching {
            // The existence check and the write share one transaction, so no other write through
            // withTransaction runs between them.
            database.withTransaction {
                val isExist = playedGameDao.exists(gameId)
                if (isExist) {
                    playedGameDao.updateLastPlayTime(UpdateLastPlayTime(gameId))
                } else {
                    // An unplayed game with no cached detail is left unrecorded.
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
                gameApi.reportClientSearchQuery(
                    hashMapOf("contentId" to contentId as Any, "contentType" to contentType as Any)
                )
            }
        )
    }

    fun refreshIfChoiceGame(gameCode: String) {
        val choiceGame = choiceStore.getDrabeRoHelper().getCurrentChoiceGame()
        // When no choice game is stored, the comparison is false and the cache is kept.
        if (choiceGame?.code == gameCode) {
            clearChoiceCache()
        }
    }

    suspend fun reportLaunchUgcGame(ugid: String): Resource<String> = NetworkExecutor.execute {
        gameApi.visitUgcContent(
            mapOf("ugid" to ugid)
        )
    }
}
