package usecase

import app.cache.local.DailyTaskStore
import app.cache.local.AppDataStore
import app.di.ServiceLocator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FinishShareOCVideoTaskUseCase(
    val dailyTaskUseCase: FinishDailyTaskUseCase,
    private val taskRepository: DailyTaskStore,
) {
    suspend fun finishShareTask() {
        withContext(Dispatchers.IO) {
            launch {
                val serviceProvider: AppDataStore by lazy {
                    ServiceLocator.get().get<AppDataStore>()
                }
                // With no stored share info there is nothing to finish, and the store is left
                // untouched.
                val shareInfo = serviceProvider.getGameCache().getShareOcVideoInfo() ?: return@launch
                val (userId, taskId) = shareInfo
                if (dailyTaskUseCase.finishTask(userId, taskId).isFailure) return@launch
                // This runs only when finishTask succeeded, so a failed task stays stored.
                // withContext waits for this launched job before returning.
                taskRepository.clearShareOcVideo()
            }
        }
    }
}
