package app.data.repository

import android.content.Context
import android.os.SystemClock
import androidx.room.withTransaction
import com.talrotix.gpark.data.local.AppDatabase
import com.talrotix.gpark.data.model.GameDetailInfo
import com.talrotix.gpark.data.model.ReviewGameInfo
import com.talrotix.gpark.data.model.choice.ChoiceGameInfo
import com.talrotix.gpark.data.model.entity.GameDetailEntity
import com.talrotix.gpark.data.model.entity.UpdateMyPlayedGameDownloadPercent
import com.talrotix.gpark.data.model.entity.UpdateMyPlayedGameGameInfo
import app.api2.ApiService
import app.cache.local.ServiceProvider
import app.data.local.exists
import app.common.DispatcherProvider
import app.flow.flow
import app.log.Logger
import app.di.ServiceLocator
import app.data.base.Resource
import app.data.base.ApiException

class GameRepository {
    private val gameApi = ServiceCreator.create<ApiService>()
    private val gameDetailDao = AppDatabase.get().gameDetailDao()
    private val playedGameDao = AppDatabase.get().myPlayedGameDao()
    private val appInfoDao = AppDatabase.get().recentUgcGameDao()
    private val database = AppDatabase.get()
    private val choiceStore =
        ServiceLocator.instance.get().getService<ServiceProvider>()
    private val gameEntityMapper = ServiceLocator.instance.get().getService<DispatcherProvider>()

    fun addChoiceGame(game: ChoiceGameInfo) {
        choiceStore.drabeRoHelper.addChoiceGame(game)
    }

    /**
     * 按 ID 查询审核游戏信息，先发出 Loading，再发出请求结果
     */
    fun searchReviewGameById(gameId: String) = flow<Resource<ReviewGameInfo>> {
        // Collectors always get Loading first and then exactly one result.
        emit(Resource.Loading)
        val result: Resource<ReviewGameInfo> = try {
            val startTime = SystemClock.elapsedRealtime()
            val response = gameApi.getPreviewerInfo(gameId = gameId)
            // The cost covers only the network call, not the mapping below.
            val duration = SystemClock.elapsedRealtime() - startTime
            val message = response.message
            val data = response.data

            // A 200 code with null data still counts as a failure.
            if (response.code == 200) {
                if (data != null) {
                    Resource.Success(data, cost = duration, message = message)
                } else {
                    Logger.tag("--okhttp--").info("code=200 but data is null")
                    Resource.Failure(response.code, message, cost = duration)
                }
            } else {
                Logger.tag("--okhttp--").info(message)
                // A non-200 failure keeps any data the server sent.
                Resource.Failure(response.code, message, data = data)
            }
        } catch (throwable: Exception) {
            Logger.tag("--okhttp--").error(throwable)
            // Exceptions map to code 0, with a message read from the app Context.
            Resource.Failure(
                0,
                ApiException.getErrorMessage(ServiceLocator.instance.get().getService<Context>(), throwable),
                exception = throwable
            )
        }
        emit(result)
    }


    suspend fun updateMetaAppInfo(gameInfoSimpleEntity: GameDetailEntity) {
        // Any failure, including one inside the transaction, is swallowed here, and the caller
        // gets no signal.
        runCatching {
            // The transaction keeps the existence check and the write together, and a failure
            // rolls back both tables, so neither is left half-updated.
            database.withTransaction {
                if (gameDetailDao.exists(gameInfoSimpleEntity.id)) {
                    gameDetailDao.update(gameInfoSimpleEntity)
                } else {
                    gameDetailDao.insert(gameInfoSimpleEntity)
                }
                // A played-game row is only refreshed, never created, so games not yet played gain
                // no entry.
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
        // Errors are dropped, as in updateMetaAppInfo.
        runCatching {
            database.withTransaction {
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
                    // Only the progress changes on an existing row. Its name, icon and times keep
                    // their stored values.
                    playedGameDao.updateDownloadPercent(
                        updateBean = UpdateMyPlayedGameDownloadPercent(
                            gameId = gameDetailInfo.id,
                            gameProgress = playedPercent
                        )
                    )
                }
                // An existing detail row is left as is. Unlike updateMetaAppInfo, this never
                // overwrites it.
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
