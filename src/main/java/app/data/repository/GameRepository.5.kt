package app.data.repository

import android.content.Context
import android.os.SystemClock
import com.talrotix.gpark.data.local.AppDatabase
import com.talrotix.gpark.data.model.GameDetailInfo
import com.talrotix.gpark.data.model.choice.ChoiceCardListApiResult
import com.talrotix.gpark.data.model.entity.GameDetailEntity
import com.talrotix.gpark.function.pandora.PandoraToggle
import app.api2.ApiService
import app.cache.local.AppDataStore
import app.data.local.GameDetailDao
import app.data.local.MyPlayedGameDao
import app.data.local.RecentUgcGameDao
import app.di.ServiceLocator
import app.util4.Resource2
import app.util4.Failures
import app.util4.getDataOrNull
import app.log.Logger2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GameRepository(
    private val gameApi: ApiService,
    private val gameDetailDao: GameDetailDao,
    private val playedGameDao: MyPlayedGameDao,
    private val appInfoDao: RecentUgcGameDao,
    private val database: AppDatabase,
    private val choiceStore: AppDataStore
) {
    /**
     * Emits exactly one result. When the toggle is off, it emits a Success with null data and
     * makes no network call.
     */
    fun getChoiceCardListForAvatar(): Flow<Resource2<ChoiceCardListApiResult>> = flow {
        // Without avatar UGC mode there are no cards to load
        if (!PandoraToggle.openAvatarUgcMode) {
            val successResource: Resource2<ChoiceCardListApiResult> =
                Resource2.Success(null)
            emit(successResource)
            return@flow
        }
        // A 200 response with null data counts as a Failure that keeps code 200. A non-200
        // response keeps its body as failure data. Any thrown exception becomes a Failure with
        // code 0.
        val resource: Resource2<ChoiceCardListApiResult> = try {
            val startTime = SystemClock.elapsedRealtime()
            val response = gameApi.getChoiceCards()
            // takeTime covers only the API call. Only 200 responses carry it. Non-200 failures
            // leave it out.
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
            // Code 0 tells a client-side exception apart from server codes, and this failure
            // carries no timing.
            Resource2.Failure(0, errorMessage, e)
        }
        emit(resource)
    }

    fun getLastUpdateTime(gameId: String): Long {
        return choiceStore.getDrabeRoHelper().getLastUpdateTime(gameId)
    }

    /**
     * Cached detail is emitted only when it holds data. The remote outcome is always emitted, even
     * a failure, so a collector can see a cached success followed by a failure.
     */
    fun getGameInfoByGameIdFromRemoteWithCache(gameId: String): Flow<Resource2<GameDetailInfo>> =
        flow {
            // Cached detail goes out first, the remote result follows
            var lastData: Resource2<GameDetailInfo> = getGameInfoCache(gameId)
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
            // Only code, message and cause survive into the detail result. The timing, the server
            // message and any failure payload are dropped.
            val lastDataTmp: Resource2<GameDetailInfo> = when (resource) {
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
            lastData = lastDataTmp

            // The entity is saved before the final emit and only on success, so failures never
            // overwrite the cache.
            if (resource is Resource2.Success) {
                saveGameDetail(resource.data)
            }

            emit(lastData)
        }

    /**
     * This one-shot variant reads no cache. On success it passes the entity to updateMetaAppInfo
     * instead of saveGameDetail.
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

            // Loading is never produced above, but the when must stay exhaustive.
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

}
