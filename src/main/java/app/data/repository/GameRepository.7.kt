package app.data.repository

import androidx.room.withTransaction
import app.api2.ApiService
import app.cache.local.ServiceProvider
import app.data.local.GameDetailDao
import app.data.local.MyPlayedGameDao
import app.data.local.RecentUgcGameDao
import app.data.local.exists
import app.log.Logger2
import app.resource.Resource2
import app.resource.ResourceUtils
import app.resource.apiCall200
import app.resource.apiResult
import com.talrotix.gpark.data.local.AppDatabase
import com.talrotix.gpark.data.model.UGGameSuggestionInfo
import com.talrotix.gpark.data.model.choice.ChoiceGameInfo
import com.talrotix.gpark.data.model.editor.UgcDetailInfo
import com.talrotix.gpark.data.model.entity.GameDetailEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GameRepository(
    private val gameApi: ApiService,
    private val gameDetailDao: GameDetailDao,
    private val appInfoDao: RecentUgcGameDao,
    private val playedGameDao: MyPlayedGameDao,
    private val db: AppDatabase,
    private val choiceStore: ServiceProvider
) {

    suspend fun getSuggestGameIdList() = flow {
        var suggestIdListString = choiceStore.playerCacheHelper.suggestGameIdCache
        Logger2.d("Local TTAIKV Suggest game id list : $suggestIdListString")

        // No local list cached: fall back to the remote TTAI config
        if (suggestIdListString.isNullOrBlank()) {
            val resource = apiResult { gameApi.getTtaiResource(101) }
            // A remote value is used only when the call succeeded and the value is non-blank; it
            // is not written back to the local cache.
            if (ResourceUtils.isSuccess(resource) && ResourceUtils.getData(resource).value.isNotBlank()) {
                suggestIdListString = ResourceUtils.getData(resource).value
                Logger2.d("Remote TTAI Suggest game id list : $suggestIdListString")
            }
        }
        if (suggestIdListString.isNullOrBlank()) {
            emit(Resource2.Failure(-1, "Suggested game id list is empty"))
        } else {
            val res = runCatching {
                // Ids stay strings with no trimming: "12, 34" gives "12" and " 34".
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
        // Expired once stored time plus the given window reaches now: stored 1_000, window 500,
        // now 1_500 gives expired, so the cache is cleared and null returned.
        return if (choiceStore.drabeRoHelper.expireTime + expireTime <= System.currentTimeMillis()) {
            clearChoiceCache()
            null
        } else {
            choiceStore.drabeRoHelper.cachedInfo
        }
    }

    suspend fun getUgSuggestGameId(): Flow<Resource2<UGGameSuggestionInfo>> {
        return flow {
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
        return apiCall200 {
            gameApi.getUgcDetailPage(
                mapOf(
                    "ugid" to ugid
                )
            )
        }
    }

    suspend fun insertGameDetailCache(entity: GameDetailEntity) {
        // Any failure, including a failed write, is dropped here; the caller is never told the
        // cache was not updated.
        kotlin.runCatching {
            // Existence check and write share one transaction, so no other write can land between
            // them and turn the insert into a duplicate.
            db.withTransaction {
                val dao = gameDetailDao
                if (dao.exists(entity.id)) dao.update(entity) else dao.insert(entity)
            }
        }
    }

}
