package app.data.repository

import android.content.Context
import android.os.SystemClock
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.api2.ApiService
import app.cache.local.ServiceProvider
import app.data.local.GameDetailDao
import app.data.local.MyPlayedGameDao
import app.data.local.RecentUgcGameDao
import app.data.result.ApiException
import app.data.result.DataSource
import app.data.result.Resource
import app.data.result.dataOrNull
import app.di2.DeviceInfo
import com.meta.biz.ugc.model.EditorTemplate
import com.talrotix.gpark.data.local.AppDatabase
import com.talrotix.gpark.data.model.GameDetailInfo
import com.talrotix.gpark.data.model.GameSuggestionInfo
import com.talrotix.gpark.data.model.choice.Recommend
import com.talrotix.gpark.data.model.choice.RecommendRequestBody
import com.talrotix.gpark.data.model.entity.GameDetailEntity
import com.talrotix.gpark.data.model.post.PostCardResult
import com.talrotix.gpark.data.model.profile.recent.GameEntity
import com.talrotix.gpark.data.model.profile.recent.RecentPlayList
import com.talrotix.gpark.function.pandora.PandoraToggle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import org.koin.core.context.GlobalContext
import timber.log.Timber

// Repository for game data: cached game details, recent game lists and recommendations.
class GameRepository(
    private val gameApi: ApiService,
    private val gameDetailDao: GameDetailDao,
    private val playedGameDao: MyPlayedGameDao,
    private val appInfoDao: RecentUgcGameDao,
    private val database: AppDatabase,
    private val choiceStore: ServiceProvider,
) {

    suspend fun getGameInfoCache(gameId: String): Resource<GameDetailInfo> {
        val result: Resource<GameDetailEntity> = try {
            val entity = gameDetailDao.getGameDetail(gameId)
            if (entity != null) {
                Resource.Success(
                    data = entity,
                    isCache = true
                )
            } else {
                // A cache miss and a read error both report code 0; only the read error carries a
                // throwable.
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
                // Failure is rebuilt rather than returned because its type parameter changes from
                // GameDetailEntity to GameDetailInfo.
                Resource.Failure(
                    code = result.code,
                    message = result.message,
                    throwable = result.throwable,
                )
            }
            // The try block above never yields Loading; this branch only keeps the when
            // exhaustive.
            Resource.Loading -> {
                Resource.Loading
            }
            is Resource.Success -> {
                // The Success is rebuilt around the mapped GameDetailInfo, so the isCache flag set
                // on the entity result is not carried over here.
                val pData = gameDetailMapper.map(result.data)
                Resource.Success(
                    data = pData
                )
            }
        }
    }

    suspend fun getGameSuggestions2(gameName: List<String>): Flow<Resource<List<GameSuggestionInfo>>> = flow {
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
        val result = try {
            // Only the network call is timed, so costTime excludes result building.
            val startTime = SystemClock.elapsedRealtime()
            val response = gameApi.getRecentGameListByUuidV2(page, pageSize, uuid)
            val interval = SystemClock.elapsedRealtime() - startTime
            // A 200 with null data is still a Failure, keeping the code, message and costTime; a
            // non-200 Failure keeps response.data but no costTime.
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
            // Any thrown exception becomes a Failure with code 0 and the exception kept as
            // throwable.
            Resource.Failure(code = 0, message = ApiException.getErrorMessage(GlobalContext.get().get(), e), throwable = e)
        }
        emit(result)
    }

    fun getRecentUgcCardList(
        limit: Int
    ): Flow<PostCardResult> {
        return flow {
            // Reads from offset 0; a null from the DAO becomes an empty list, so an empty
            // PostCardResult is produced instead of an error.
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
            val extras = GlobalContext.get().get<DeviceInfo>().extras
            val response = if (PandoraToggle.isRecommendOpen) {
                gameApi.getRecommendFeedList(RecommendRequestBody(adId), extras)
            } else {
                // The older endpoint gets -1 for a null adId, while the feed endpoint takes the
                // nullable adId unchanged.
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
        if (PandoraToggle.isRecommendOpen) {
            // Tag every recommended game with the request id of the feed it came from.
            val requestId = result.dataOrNull()?.requestId
            result.dataOrNull()?.dataList?.forEach { it.reqid = requestId }
        }
        emit(result)
    }
}
