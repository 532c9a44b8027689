/*
 * Supplies friend data from three sources: paged lists built by Paging 3 pagers, network calls
 * wrapped in single-emission Resource flows, and a per-user JSON copy of the newest friend list.
 * The local copy is written by saveNewestFriendWithStateToLocal and read back by
 * getNewestFriendWithStateFromLocal. Both use cache.reviewedGameStore keyed by
 * cache.idStoreGroup.currentUserId, so a read only finds what was saved while the same user id was
 * current. Every network method turns success, server error and thrown exception into a Resource
 * rather than throwing.
 */
package app.data.repository

import android.content.Context
import android.os.SystemClock
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.errors.ApiException
import app.data.base.Resource
import app.api2.ApiService
import app.cache.local.AppDataStore as ServiceProvider
import app.friend.model.FriendInfo
import app.logging.Logger2
import app.paging.FriendRequestsPagingSource
import app.paging.FriendSearchPagingSource
import app.util2.GsonUtil
import com.google.gson.reflect.TypeToken
import com.talrotix.gpark.data.model.friend.FriendSearchInfo
import com.talrotix.gpark.data.model.profile.friend.OthersFriendList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

class FriendRepository(
    val remoteDataSource: ApiService,
    val cache: ServiceProvider
) {

    fun getFriendsFlow(pageSize: Int): Flow<PagingData<FriendInfo>> {
        // Paging starts at key 1, and initialLoadSize equals pageSize, so the first load fetches
        // one page instead of the library's default of three pages.
        return Pager(config = PagingConfig(pageSize, enablePlaceholders = true, initialLoadSize = pageSize), initialKey = 1) {
            FriendRequestsPagingSource(pageSize)
        }.flow
    }

    /**
     * Returns Failure(0, "") when nothing is stored, the JSON is blank or unparsable, or it parses
     * to an empty list, so a saved empty list reads back as a failure.
     */
    suspend fun getNewestFriendWithStateFromLocal(): Resource<List<FriendInfo>> =
        withContext(Dispatchers.IO) {
            // The TypeToken subclass keeps the List<FriendInfo> element type, which erasure would
            // otherwise drop before Gson parses.
            val typeReview = object : TypeToken<List<FriendInfo>>() {}.type
            val json = cache.reviewedGameStore.get(cache.idStoreGroup.currentUserId)

            var results: List<FriendInfo>? = null
            try {
                if (!json.isNullOrBlank()) {
                    results = GsonUtil.gson.fromJson<List<FriendInfo>>(json, typeReview)
                }
            } catch (e: Exception) {
                Logger2.e(e)
            }
            if (results.isNullOrEmpty()) {
                Resource.Failure(0, "")
            } else {
                // The !! cannot throw here because the isNullOrEmpty branch above has already
                // handled null.
                Resource.Success(results!!)
            }
        }

    /**
     * The cold flow repeats the request on every collection and emits exactly one Resource each
     * time.
     */
    fun getOthersFriendList(userId: String, page: Int, size: Int): Flow<Resource<OthersFriendList>> =
        flow {
            // Timing starts when the flow is collected, so a response after 120 ms gives
            // elapsedTimeMs = 120 on the code-200 paths only.
            val startTime = SystemClock.elapsedRealtime()
            emit(
                try {
                    val response = remoteDataSource.getGuestFriendList(userId, page, size)
                    val elapsedTime = SystemClock.elapsedRealtime() - startTime
                    val message = response.message

                    // A code 200 with null data still becomes a Failure, carrying code 200 and the
                    // server message.
                    if (response.code == 200) {
                        if (response.data != null) {
                            Resource.Success(response.data, elapsedTimeMs = elapsedTime, message = message)
                        } else {
                            Logger2.tag("--okhttp--").d("code=200 but data is null")
                            Resource.Failure(response.code, message, elapsedTimeMs = elapsedTime)
                        }
                    } else {
                        Logger2.tag("--okhttp--").d(message)
                        Resource.Failure(response.code, message, data = response.data)
                    }
                } catch (ex: Exception) {
                    Logger2.tag("--okhttp--").e(ex)
                    // Any thrown exception maps to code 0, with a message built from the
                    // application Context fetched from Koin's global container.
                    val message = ApiException.errorMessage(
                        GlobalContext.get().get<Context>(),
                        ex
                    )
                    Resource.Failure(0, message = message, throwable = ex)
                }
            )
        }

    /**
     * Works the same way as getOthersFriendList, but for the caller's own QR code string.
     */
    suspend fun getQrCode(): Flow<Resource<String>> =
        flow {
            val startTime = SystemClock.elapsedRealtime()
            emit(
                try {
                    val response = remoteDataSource.getMyQrCode()
                    val elapsedTime = SystemClock.elapsedRealtime() - startTime
                    val message = response.message

                    if (response.code == 200) {
                        if (response.data != null) {
                            Resource.Success(response.data, elapsedTimeMs = elapsedTime, message = message)
                        } else {
                            Logger2.tag("--okhttp--").d("code=200 but data is null")
                            Resource.Failure(response.code, message, elapsedTimeMs = elapsedTime)
                        }
                    } else {
                        Logger2.tag("--okhttp--").d(message)
                        Resource.Failure(response.code, message, data = response.data)
                    }
                } catch (ex: Exception) {
                    Logger2.tag("--okhttp--").e(ex)
                    val message = ApiException.errorMessage(
                        GlobalContext.get().get<Context>(),
                        ex
                    )
                    Resource.Failure(0, message = message, throwable = ex)
                }
            )
        }

    suspend fun saveNewestFriendWithStateToLocal(games: List<FriendInfo>) {
        withContext(Dispatchers.IO) {
            // A failing serialisation or write is dropped by runCatching, and the caller gets no
            // signal.
            kotlin.runCatching {
                cache.reviewedGameStore.put(cache.idStoreGroup.currentUserId, GsonUtil.gson.toJson(games))
            }
        }
    }

    //    搜索好友
    fun searchFriends(networkOnly: Boolean, keyword: String, pageSize: Int): Flow<PagingData<FriendSearchInfo>> {
        return Pager(
            config = PagingConfig(pageSize, 5, enablePlaceholders = true, initialLoadSize = pageSize),
            initialKey = 1
        ) { FriendSearchPagingSource(networkOnly, keyword, remoteDataSource, cache, pageSize) }.flow
    }
}
