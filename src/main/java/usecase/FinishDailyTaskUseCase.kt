/*
 * Finishes one user's daily task through the repository on the IO dispatcher, returns the outcome
 * as a Result, and logs either success or the error with both ids.
 */
package usecase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.logging.Logger2
import app.data.repository.TaskRepository

class FinishDailyTaskUseCase(private val service: TaskRepository) {

    suspend fun finishTask(userId: String, taskId: String): Result<Boolean> = withContext(Dispatchers.IO) {
        // Any thrown exception becomes a failed Result instead of reaching the caller.
        Result.runCatching {
            // The repository hands back a suspend call, which is run right away
            service.finishDailyTask(userId, taskId)()
        }.onSuccess {
            Logger2.info("FinishDailyTaskUseCase success")
        }.onFailure {
            Logger2.error(it, "FinishDailyTaskUseCase error $userId $taskId")
        }
    }
}
