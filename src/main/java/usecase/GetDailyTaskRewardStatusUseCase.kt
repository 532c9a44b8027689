/*
 * Returns a lambda that, on each run, gives false if the seven-day sign-in remind toggle is off,
 * and otherwise the repository's reward answer.
 */
package usecase

import com.talrotix.gpark.function.pandora.PandoraToggle
import app.data.repository.TaskRepository

class GetDailyTaskRewardStatusUseCase(private val service: TaskRepository) {

    fun createRewardStatusCheck(): suspend () -> Boolean = {
        if (!PandoraToggle.enableSevenDaySignInRemind) {
            false
        } else {
            service.hasDailyTaskReward()()
        }
    }
}
