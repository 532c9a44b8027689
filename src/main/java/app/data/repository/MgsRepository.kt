/*
 * Looks up game details and MGS scene and player data, using local caches first and the network as
 * a fallback. A caller's key becomes a game id through the cached game configs in configProvider.
 * Game info comes from the GameRepository cache if it is complete, then from GameRepository's
 * network lookup, then from a simple-info request turned into a GameDetailInfo. Each request
 * method times one API call and yields a single Resource: Success for code 200 with non-null data,
 * Failure for anything else. Exceptions become Failure with code 0 and a message built from the
 * Context held in Koin's global container.
 */
package app.data.repository

import android.content.Context
import android.os.SystemClock
import app.api2.ApiService
import app.errors.ApiException
import app.data.base.Resource
import app.base.data
import app.data.base.isSuccess
import app.cache.local.AppDataStore as ServiceProvider
import app.common.DispatcherProvider
import app.logging.Logger2 as Logger
import com.meta.biz.mgs.data.model.MgsPlayerInfo
import com.talrotix.gpark.data.local.AppDatabase
import com.talrotix.gpark.data.model.GameDetailInfo
import com.talrotix.gpark.data.model.ResourceInfo
import com.talrotix.gpark.data.model.editor.TSTypeInfo
import com.talrotix.gpark.data.model.mgs.MgsSceneConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

class MgsRepository(
    private val api: ApiService,
    private val configProvider: ServiceProvider,
    private val database: AppDatabase,
    private val tracker: DispatcherProvider,
    private val dataSource: GameRepository
) {

    /**
     * A cached entry counts as usable only when all four of name, icon, id and packageName are
     * non-empty; an entry missing just its icon makes getMgsGameInfoByGameId go to the network.
     */
    fun isValidGameInfo(gameInfo: GameDetailInfo?): Boolean {
        if (gameInfo == null) {
            return false
        }
        return !(gameInfo.name.isEmpty() || gameInfo.icon.isEmpty() || gameInfo.id.isEmpty() || gameInfo.packageName.isEmpty())
    }

    /**
     * Returns null when gameConfigs is null, the key is absent, or the entry has no gameId;
     * exceptions from the lookup are not caught here.
     */
    fun getGameId(key: String): String? {
        val model = configProvider.cacheHelper.gameConfigs?.get(key)
        return model?.gameId
    }

    /**
     * The cached result is checked with isValidGameInfo, but the GameRepository network result is
     * returned as is if it is non-null.
     */
    suspend fun getMgsGameInfoByGameId(gameId: String): GameDetailInfo? {
        val resource = dataSource.getGameInfoCache(gameId).data
        if (isValidGameInfo(resource)) {
            return resource
        }
        // If the repository's network call yields null data, the simple-info request is tried, and
        // that can also give null.
        return dataSource.getGameInfoByGameIdWithoutFlow(gameId).data ?: getTsGameInfoByNet(gameId)
    }

    /**
     * Reads only the local cache on the IO dispatcher; a failed or missing key lookup gives null
     * instead of throwing, and no network request is made.
     */
    suspend fun getMgsGameInfoFromLocal(key: String): GameDetailInfo? = withContext(Dispatchers.IO) {
        val gameId = runCatching { getGameId(key) }.getOrNull() ?: return@withContext null
        return@withContext dataSource.getGameInfoCache(gameId).data
    }

    /**
     * The flow is cold, so the request runs on each collection and exactly one Resource is
     * emitted.
     */
    fun getMgsSceneConfig(gameId: String): Flow<Resource<MgsSceneConfig>> = flow {
        emit(
            try {
                // elapsedRealtime is monotonic, so spendTime measures only the API call and does
                // not shift if the wall clock changes.
                val startTime = SystemClock.elapsedRealtime()
                val response = api.queryMgsSceneDispose(mapOf("gameId" to gameId))
                val spendTime = SystemClock.elapsedRealtime() - startTime
                val apiMessage = response.message
                // A 200 with null data still becomes Failure with code 200, so callers cannot
                // treat code 200 alone as success.
                if (response.code == 200) {
                    if (response.data != null) {
                        Resource.Success(data = response.data, spendTime = spendTime, apiMessage = apiMessage)
                    } else {
                        Logger.tag("--okhttp--").info("code=200 but data is null")
                        Resource.Failure(response.code, apiMessage, spendTime = spendTime)
                    }
                } else {
                    Logger.tag("--okhttp--").info(apiMessage)
                    // This Failure keeps any data from the response but records no spendTime,
                    // unlike the null-data branch.
                    Resource.Failure(response.code, apiMessage, data = response.data)
                }

            } catch (e: Exception) {
                Logger.tag("--okhttp--").error(e)
                // Code 0 marks a thrown exception, as opposed to codes returned by the server.
                Resource.Failure(0, ApiException.errorMessage(GlobalContext.get().get<Context>(), e), e)
            }
        )
    }

    /**
     * The game id is resolved when the flow is collected, and that lookup is outside the try, so
     * an exception from it reaches the collector.
     */
    suspend fun getPlayerInfoByUuId(key: String, uuid: String): Flow<Resource<MgsPlayerInfo>> = flow {
        val gameId = getGameId(key)
        if (gameId.isNullOrEmpty()) {
            // Code -1 with an empty message marks an unknown key; no request is sent.
            emit(Resource.Failure(-1, ""))
            return@flow
        }
        val resource: Resource<MgsPlayerInfo> = try {
            val startTime = SystemClock.elapsedRealtime()
            val response = api.getUserHomepage(gameId, uuid)
            val spendTime = SystemClock.elapsedRealtime() - startTime
            val apiMessage = response.message
            if (response.code == 200) {
                if (response.data != null) {
                    Resource.Success(data = response.data, spendTime = spendTime, apiMessage = apiMessage)
                } else {
                    Logger.tag("--okhttp--").info("code=200 but data is null")
                    Resource.Failure(response.code, apiMessage, spendTime = spendTime)
                }
            } else {
                Logger.tag("--okhttp--").info(apiMessage)
                Resource.Failure(response.code, apiMessage, data = response.data)
            }
        } catch (e: Exception) {
            Logger.tag("--okhttp--").error(e)
            Resource.Failure(0, ApiException.errorMessage(GlobalContext.get().get<Context>(), e), e)
        }
        emit(resource)
    }


    /**
     * Returns a minimal GameDetailInfo built only from the id, displayName (empty if null),
     * packageName and tags; the other fields are filled with empty strings, fixed numbers or
     * nulls.
     */
    suspend fun getTsGameInfoByNet(gameId: String): GameDetailInfo? {
        val result: Resource<TSTypeInfo> = try {
            val startTime = SystemClock.elapsedRealtime()
            val response = api.getSimpleGameInfo(gameId)
            val spendTime = SystemClock.elapsedRealtime() - startTime
            val apiMessage = response.message
            if (response.code == 200) {
                if (response.data != null) {
                    Resource.Success(data = response.data, spendTime = spendTime, apiMessage = apiMessage)
                } else {
                    Logger.tag("--okhttp--").info("code=200 but data is null")
                    Resource.Failure(response.code, apiMessage, spendTime = spendTime)
                }
            } else {
                Logger.tag("--okhttp--").info(apiMessage)
                Resource.Failure(response.code, apiMessage, data = response.data)
            }
        } catch (e: Exception) {
            Logger.tag("--okhttp--").error(e)
            Resource.Failure(0, ApiException.errorMessage(GlobalContext.get().get<Context>(), e), e)
        }

        val tsTypeInfo = result.data
        // Both checks are needed: a non-200 Failure may still carry response data, so non-null
        // data alone does not mean success.
        return if (result.isSuccess && tsTypeInfo != null) {
            GameDetailInfo(gameId, tsTypeInfo.displayName ?: "",
                "",
                "",
                1, null, null, null, null, null,
                ResourceInfo("", 1, 0,
                    "", tsTypeInfo.packageName,
                    0, 0, null),
                tsTypeInfo.tags)
        } else {
            null
        }
    }

    /**
     * Sends a like for the game's scene; the Boolean result is wrapped with the same 200 and
     * non-null rules as the other requests.
     */
    fun mgsSceneLike(gameId: String): Flow<Resource<Boolean>> = flow {
        emit(
            try {
                val startTime = SystemClock.elapsedRealtime()
                val response = api.loveScene(mapOf("gameId" to gameId))
                val spendTime = SystemClock.elapsedRealtime() - startTime
                val apiMessage = response.message
                if (response.code == 200) {
                    if (response.data != null) {
                        Resource.Success(data = response.data, spendTime = spendTime, apiMessage = apiMessage)
                    } else {
                        Logger.tag("--okhttp--").info("code=200 but data is null")
                        Resource.Failure(response.code, apiMessage, spendTime = spendTime)
                    }
                } else {
                    Logger.tag("--okhttp--").info(apiMessage)
                    Resource.Failure(response.code, apiMessage, data = response.data)
                }
            } catch (e: Exception) {
                Logger.tag("--okhttp--").error(e)
                Resource.Failure(0, ApiException.errorMessage(GlobalContext.get().get<Context>(), e), e)
            })
    }

    /**
     * The counterpart of mgsSceneLike against the dislike endpoint, with the same Success and
     * Failure mapping and code 0 for exceptions.
     */
    fun mgsSceneUnLike(gameId: String): Flow<Resource<Boolean>> = flow {
        emit(
            try {
                val startTime = SystemClock.elapsedRealtime()
                val response = api.dislikeGameScene(mapOf("gameId" to gameId))
                val spendTime = SystemClock.elapsedRealtime() - startTime
                val apiMessage = response.message
                if (response.code == 200) {
                    if (response.data != null) {
                        Resource.Success(data = response.data, spendTime = spendTime, apiMessage = apiMessage)
                    } else {
                        Logger.tag("--okhttp--").info("code=200 but data is null")
                        Resource.Failure(response.code, apiMessage, spendTime = spendTime)
                    }
                } else {
                    Logger.tag("--okhttp--").info(apiMessage)
                    Resource.Failure(response.code, apiMessage, data = response.data)
                }
            } catch (e: Exception) {
                Logger.tag("--okhttp--").error(e)
                Resource.Failure(0, ApiException.errorMessage(GlobalContext.get().get<Context>(), e), e)
            }
        )
    }
}
