package app.cylatia

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.api.GparkApi
import app.cache.local.AppDataStore as ServiceProvider
import app.di.ServiceLocator
import app.logging.Logger2
import app.data.base.ResourceUtils
import com.talrotix.gpark.data.model.task.DailyTaskInfo
import com.talrotix.gpark.data.model.task.FinishDailyTaskBody
import com.talrotix.gpark.function.pandora.PandoraToggle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class DailyTaskViewModel(
    private val repository: GparkApi,
) : ViewModel() {

    private val signStatus =
        ServiceLocator.instance.get().koin.scopeRegistry.rootScope
            .get<ServiceProvider>().getGameCache()
    private val _dailyTaskInfo = MutableSharedFlow<DailyTaskInfo>(replay = 1)
    val dailyTaskInfo: Flow<DailyTaskInfo> = _dailyTaskInfo
    /**
     * replay = 1 lets an observer that subscribes after init or after a sign attempt still get the
     * latest outcome.
     */
    private val _signResult = MutableSharedFlow<Boolean>(replay = 1)
    val signResult: Flow<Boolean> = _signResult

    init {
        if (shouldShowSignDialog()) {
            queryDailyTaskInfo(emitResult = true)
        }
    }

    fun shouldShowSignDialog(): Boolean {
        // Mode 1 shows the dialog until the cache records it as shown; mode 2 shows it until
        // today's sign is finished; any other value never shows it.
        return when (PandoraToggle.cylaTiaDialogPopup) {
            1 -> {
                !signStatus.isCylaTiaDialogShown()
            }
            2 -> {
                !signStatus.isCylaTiaTaskFinished()
            }
            else -> false
        }
    }

    fun queryDailyTaskInfo(emitResult: Boolean) {
        viewModelScope.launch {
            repository.fetchDailyTask()
                .collect { data ->
                    Logger2.log("queryDailyTaskInfo:${data}")
                    val dailyData = ResourceUtils.getData(data)
                    dailyData?.let {
                        _dailyTaskInfo.emit(dailyData)
                    }
                    // A null or failed response also counts as not signed, so the cached flag is
                    // reset to false and mode 2 will offer the dialog again.
                    val isFinished =
                        dailyData?.signInfo?.todayIsSigned() == true
                    signStatus.setCylaTiaTaskFinished(isFinished)
                    if (emitResult) {
                        _signResult.emit(isFinished)
                    }
                }
        }
    }

    /**
     * Replaces the last sign-in result, e.g. once the screen has shown it.
     */
    fun setSignResult(result: Boolean) {
        viewModelScope.launch { _signResult.emit(result) }
    }

    fun startSign(taskId: String, signData: String) {
        viewModelScope.launch {
            repository.finishDailyTask(FinishDailyTaskBody(taskId, signData))
                .collect { data ->
                    Logger2.log("startSign:${data}")
                    // Only an exact true counts as success; null or failed data emits false.
                    val result = ResourceUtils.getData(data) == true
                    _signResult.emit(result)
                    EventTracker.track(
                        AnalyticsEvents.C_FEEDBACK_CANCEL,
                        mapOf("result" to if (result) "1" else "0")
                    )
                }
        }
    }
}
