/*
 * Wraps daily-task API calls in suspend functions that are handed back to the caller, who invokes
 * them to get a Boolean result.
 */
package app.data.repository

import app.api2.ApiService
import app.cache.local.AppDataStore
import com.talrotix.gpark.data.base.map
import app.data.repository.suspendApiNotNull
import com.talrotix.gpark.data.model.task.FinishDailyTaskBody
import kotlinx.coroutines.CoroutineDispatcher

class TaskRepository(
    private val api: ApiService,
    private val dispatcher: CoroutineDispatcher,
    private val cache: AppDataStore,
) {
    /**
     * Both arguments are packed into one FinishDailyTaskBody for the request.
     */
    fun finishDailyTask(taskKey: String, taskId: String): suspend () -> Boolean {
        return suspendApiNotNull { api.finishDailyTask(FinishDailyTaskBody(taskKey, taskId)) }
    }

    // The reward status is reported as an int; 1 means a reward is available.
    suspend fun hasDailyTaskReward(): suspend () -> Boolean {
        // Only status 1 maps to true; 0 or 2, for example, give false.
        return suspendApiNotNull { api.getDailyRewardStatus() }.map { it == 1 }
    }
}
