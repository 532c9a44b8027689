/*
 * Wraps the remote API and local settings stores to serve feedback options, a feedback link, game
 * operation lists, TTai configs, system notices and jump configs. Most lookups run one API call,
 * inspect its result, and either emit it through a cold Flow or return a suspend lambda that
 * defers the request until it is invoked. Feedback options and the feedback link fall back on
 * values held by settings helpers, and fetched TTai configs are written back to them. Notice read
 * state is a single stored start time: reads compare against it and marking as read only moves it
 * forward.
 */
package app.data.repository

import app.api2.ApiService
import app.cache.local.AppDataStore
import app.data.local.MetaSimpleUserDao
import app.data.result.DataSource
import app.data.base.Resource
import app.data.base.Resource.Failure
import app.data.base.Resource.Success
import app.data.base.getCode
import app.data.base.getData
import app.data.base.getDataOrDefault
import app.data.base.getDataOrThrow
import app.data.base.getMessage
import app.data.base.isSuccess
import com.talrotix.gpark.data.local.AppDatabase
import com.talrotix.gpark.data.model.TTaiConfig
import com.talrotix.gpark.data.model.UniJumpConfig
import com.talrotix.gpark.data.model.feedback.FeedbackConfigItem
import com.talrotix.gpark.data.model.feedback.FeedbackRequest
import com.talrotix.gpark.data.model.feedback.SubmitNewFeedbackRequest
import com.talrotix.gpark.data.model.game.OperationList
import com.talrotix.gpark.data.model.im.SystemNotification
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlin.coroutines.cancellation.CancellationException

/**
 * Repository for miscellaneous data: feedback, game operation info, TTai config, system notifications.
 */
class MiscRepository(
    private val apiService: ApiService,
    private val database: AppDatabase,
    private val dispatcher: MetaSimpleUserDao,
    private val settings: AppDataStore
) {
    /**
     * Each call sends a freshly built FeedbackRequest.
     */
    suspend fun feedbackOptionsFetch() = getApiService().getFeedbackConfig(FeedbackRequest())
    /**
     * Returns response.data only when the response code equals the expected code, so the result
     * can still be null on success. Any other code is logged and thrown as ApiErrorException.
     */
    suspend fun feedbackOptionsApiCall(block: suspend () -> app.data.base.ApiResponse<List<FeedbackConfigItem>>, code: Int): List<FeedbackConfigItem>? {
        val response = try {
            block()
        } catch (throwable: Throwable) {
            // Cancellation is rethrown untouched so coroutine cancellation is not turned into an
            // ApiException.
            if (throwable is CancellationException) throw throwable
            app.log.Logger2.tag("--http--").e(throwable, "suspendApi dataClass:${List::class.java}")
            throw app.data.base.ApiException(throwable)
        }
        if (response.code == code) return response.data
        val exception = app.data.base.ApiErrorException(response.code, response.message, List::class)
        app.log.Logger2.tag("--http--").e(exception, "checkApiResult dataClass:${List::class.java}")
        throw exception
    }

    /**
     * Passes a non-null value through unchanged. A null value is logged and thrown as
     * ApiNullDataException.
     */
    suspend fun <T> feedbackOptionsNotNullCheck(value: T?): T {
        if (value == null) {
            val exception = app.data.base.ApiNullDataException(List::class)
            app.log.Logger2.tag("--http--").e(exception, "suspendApiNotNull dataClass:${List::class.java}")
            throw exception
        }
        return value
    }

    /**
     * Runs pending, then hands its result to label. Neither step is wrapped, so exceptions from
     * either reach the caller.
     */
    suspend fun <T, R> feedbackOptionsMapCall(pending: suspend () -> T, label: suspend (T) -> R): R {
        val response = pending()
        return label(response)
    }

    /**
     * Same flow as feedbackOptionsApiCall, but it logs and tags errors with OperationList.
     */
    suspend fun operationListApiCall(block: suspend () -> app.data.base.ApiResponse<OperationList>, code: Int): OperationList? {
        val response = try {
            block()
        } catch (throwable: Throwable) {
            if (throwable is CancellationException) throw throwable
            app.log.Logger2.tag("--http--").e(throwable, "suspendApi dataClass:${OperationList::class.java}")
            throw app.data.base.ApiException(throwable)
        }
        if (response.code == code) return response.data
        val exception = app.data.base.ApiErrorException(response.code, response.message, OperationList::class)
        app.log.Logger2.tag("--http--").e(exception, "checkApiResult dataClass:${OperationList::class.java}")
        throw exception
    }

    /**
     * Same null guard as feedbackOptionsNotNullCheck, typed to OperationList.
     */
    suspend fun operationListNotNullCheck(value: OperationList?): OperationList {
        if (value == null) {
            val exception = app.data.base.ApiNullDataException(OperationList::class)
            app.log.Logger2.tag("--http--").e(exception, "suspendApiNotNull dataClass:${OperationList::class.java}")
            throw exception
        }
        return value
    }

    suspend fun <T, R> operationListMapCall(pending: suspend () -> T, label: suspend (T) -> R): R {
        val response = pending()
        return label(response)
    }

    fun getApiService(): ApiService = apiService

    /**
     * Get feedback list. Always fetch latest first, fallback to cached data.
     */
    fun getFeedbackOptionList(): Flow<List<FeedbackConfigItem>> = flow {
        // Only a non-empty list is cached, so an empty response never overwrites earlier cached
        // options.
        val result = runCatching {
            val list = apiService.getFeedbackConfig().getDataOrThrow()
            if (!list.isNullOrEmpty()) {
                settings.getAnalyticsIdHelper().save(list)
            }
            list
        }
        // On failure the cached list is used. If there is none, the original error is rethrown to
        // the collector. A successful empty list is emitted as is, with no cache fallback.
        val resolvedList = result.getOrElse { error ->
            val cachedList = settings.getAnalyticsIdHelper().getCachedAnalyticsIdInfos()
            if (cachedList.isNullOrEmpty()) throw error
            cachedList
        }
        emit(resolvedList)
    }

    /**
     * Get Discord feedback channel link from TTai resource, using the cached link when there is one.
     */
    fun getFeedbackDiscordLink(): suspend () -> String {
        // The cache is read when this method is called, not when the returned lambda runs.
        val cachedLink = settings.getPlayerCacheHelper().getDiscordLink()
        // An empty cached link means none is stored. The lambda then fetches the fixed TTai
        // resource, and a missing downloadUrl becomes an empty string.
        return if (cachedLink.isEmpty())
            suspend { apiService.fetchTTaiConfig(1774).getDataOrThrow().downloadUrl.orEmpty() }
        else
            suspend { cachedLink }
    }

    /**
     * Get game detail operation info.
     */
    fun getGameDetailOperationInfo(
        gameId: String,
        mouldId: String,
        page: Int,
        size: Int
    ): suspend () -> OperationList {
        // No request is made until the returned lambda is invoked, and each invocation makes a new
        // request.
        return suspend { apiService.getGameDetailOperation(gameId, mouldId, page, size).getDataOrThrow() }
    }

    /**
     * Get TTai config by id.
     */
    fun fetchTTaiConfigById(resId: Int): Flow<Resource<TTaiConfig>> = flow {
        val resource = DataSource.processToResource { apiService.fetchTTaiConfig(resId) }

        // Only non-null data is saved. The resource is emitted unchanged even when it is a
        // failure.
        val dataOrNull = resource.getDataOrDefault(null)
        dataOrNull?.let { settings.getPlayerCacheHelper().saveTtaiConfig(it) }
        emit(resource)
    }

    /**
     * Fetch latest operation notice. Requests page 1 with page size 1.
     */
    suspend fun getLatestOperationNotice(): Flow<Resource<SystemNotification>> = flow {
        val resource = DataSource.processToResource { apiService.getSystemNotificationList(1, 1) }
        val notices = resource.getData()?.dataList
        // A successful response with no notices is emitted as a Failure too, with code -1 when the
        // resource carries no code.
        if (resource.isSuccess && !notices.isNullOrEmpty()) {
            val notice = notices[0]
            // A notice counts as read when the stored read time is not before its start time
            val cached = settings.getIdTokenHelper().get()
            // For example, with a stored time of 1000, a notice starting at 900 is read, but one
            // starting at 1200 is unread.
            notice.isRead = cached != null && cached.second >= notice.timeStart
            emit(Success(value = notice))
        } else {
            emit(
                Failure(
                    code = resource.getCode() ?: -1,
                    message = resource.getMessage().orEmpty()
                )
            )
        }
    }

    /**
     * Get system notification list with paging.
     */
    suspend fun getOperationNoticeList(
        page: Int,
        pageSize: Int
    ): Flow<Resource<List<SystemNotification>>> = flow {
        val resource = DataSource.processToResource { apiService.getSystemNotificationList(page, pageSize) }
        val notice = resource.getData()?.dataList
        // A success with a null dataList is emitted as an empty list.
        if (resource.isSuccess) {
            emit(Success(value = notice.orEmpty()))
        } else {
            emit(
                Failure(
                    code = resource.getCode() ?: -1,
                    message = resource.getMessage().orEmpty()
                )
            )
        }
    }

    /**
     * Mark an operation notice as read.
     */
    suspend fun markOperationNoticeRead(notice: SystemNotification): Flow<Resource<Any>> = flow {
        val cached = settings.getIdTokenHelper().get()
        // The stored time only moves forward. With 1000 stored, marking a notice that starts at
        // 800 saves nothing, while one starting at 1500 replaces the stored entry.
        if (cached == null || cached.second < notice.timeStart) {
            // Save to local storage
            settings.getIdTokenHelper().save(notice.id.toString(), notice.timeStart)
        }
        // Success(true) is emitted whether or not anything was saved.
        emit(value = Success(value = true))
    }

    fun getUniJumpConfig(position: String, packageName: String): Flow<Resource<List<UniJumpConfig>>> = flow {
        // The processed resource is emitted unchanged, with no caching or fallback.
        emit(DataSource.processToResource { apiService.getUniJumpConfig(position, packageName) })
    }

    /**
     * The result is unwrapped with getDataOrThrow, so any failure goes straight to the caller.
     */
    suspend fun submitNewFeedback(data: SubmitNewFeedbackRequest): Boolean =
        apiService.submitNewFeedback(data).getDataOrThrow()
}
