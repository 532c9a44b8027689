package app.data.repository

import com.talrotix.gpark.data.model.feedback.FeedbackConfigItem
import com.talrotix.gpark.data.model.feedback.FeedbackRequest
import com.talrotix.gpark.data.model.game.OperationList

class MiscRepository {
    suspend fun feedbackOptionsFetch() = getApi().getFeedbackConfig(FeedbackRequest())
    suspend fun feedbackOptionsApiCall(block: suspend () -> app.data.base.ApiResponse<List<FeedbackConfigItem>>, code: Int): List<FeedbackConfigItem>? {
        val response = try {
            block()
        } catch (throwable: Throwable) {
            // Any failure thrown by block is logged and rethrown wrapped in ApiException, so
            // callers get one exception type.
            app.log.Logger2.tag("--http--").e(throwable, "suspendApi dataClass:${List::class.java}")
            throw app.data.base.ApiException(throwable)
        }
        // A response counts as success only when its code equals the caller's code. The data may
        // still be null then, so pass the result through the matching not-null check.
        if (response.code == code) return response.data
        // On a code mismatch, the server's code and message are carried in ApiErrorException.
        val exception = app.data.base.ApiErrorException(response.code, response.message, List::class)
        app.log.Logger2.tag("--http--").e(exception, "checkApiResult dataClass:${List::class.java}")
        throw exception
    }

    suspend fun <T> feedbackOptionsNotNullCheck(value: T?): T {
        if (value == null) {
            val exception = app.data.base.ApiNullDataException(List::class)
            app.log.Logger2.tag("--http--").e(exception, "suspendApiNotNull dataClass:${List::class.java}")
            throw exception
        }
        return value
    }

    /**
     * Runs pending, then hands its result to label. Nothing is caught, so exceptions from either
     * reach the caller.
     */
    suspend fun <T, R> feedbackOptionsMapCall(pending: suspend () -> T, label: suspend (T) -> R): R {
        val response = pending()
        return label(response)
    }

    suspend fun operationListApiCall(block: suspend () -> app.data.base.ApiResponse<OperationList>, code: Int): OperationList? {
        val response = try {
            block()
        } catch (throwable: Throwable) {
            app.log.Logger2.tag("--http--").e(throwable, "suspendApi dataClass:${OperationList::class.java}")
            throw app.data.base.ApiException(throwable)
        }
        // Only an exact code match returns data, which may be null.
        if (response.code == code) return response.data
        val exception = app.data.base.ApiErrorException(response.code, response.message, OperationList::class)
        app.log.Logger2.tag("--http--").e(exception, "checkApiResult dataClass:${OperationList::class.java}")
        throw exception
    }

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
}
