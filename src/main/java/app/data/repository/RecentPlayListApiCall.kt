/*
 * Wraps a suspending recent play list request so that failures surface as exceptions, logged under
 * the "--http--" tag: thrown errors become ApiException, and unexpected response codes become
 * ApiErrorException.
 */
package app.data.repository

import com.talrotix.gpark.data.model.profile.recent.RecentPlayList
import app.data.base.ApiErrorException
import app.logging.Logger2
import app.errors.ApiException
import com.meta.lib.api.resolve.data.model.ApiResult
import kotlin.coroutines.cancellation.CancellationException

// Runs the call and returns its data only when the response code equals [code].
internal suspend inline fun recentPlayListApiCall(
    block: suspend () -> ApiResult<RecentPlayList>,
    code: Int,
): RecentPlayList? {
    val result = try {
        block.invoke()
    } catch (e: Throwable) {
        // Cancellation is rethrown untouched so coroutine cancellation keeps propagating instead
        // of being logged and wrapped.
        if (e is CancellationException) throw e
        Logger2.tag("--http--").e(e, "suspendApi dataClass:" + RecentPlayList::class.java)
        throw ApiException(e)
    }
    return if (result.code == code) {
        result.data
    } else {
        // For example, with code 200 and a response code of 500, the 500 and its message are
        // logged and thrown.
        val e = ApiErrorException(result.code, result.message, RecentPlayList::class)
        Logger2.tag("--http--").e(e, "checkApiResult dataClass:" + RecentPlayList::class.java)
        throw e
    }
}
