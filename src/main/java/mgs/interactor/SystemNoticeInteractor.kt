package mgs.interactor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.GparkApi
import app.data.base.ResourceUtils
import com.talrotix.gpark.data.model.im.HomeOperationNotification
import com.talrotix.gpark.data.model.im.SystemNotification
import com.talrotix.gpark.function.pandora.PandoraToggle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Manages the system operation notice flow and the latest system notification flow.
 */
class SystemNoticeInteractor(
    private val api: GparkApi,
    private val store: AccountStore
) {
    private val scope = MainScope()
    private val systemNotificationState = MutableStateFlow<SystemNotification?>(null)
    val systemNotificationFlow: StateFlow<SystemNotification?> = systemNotificationState

    private val operationNotice = MutableLiveData<HomeOperationNotification?>(null)
    private val operationNoticeLive: LiveData<HomeOperationNotification?> = operationNotice

    val unreadCountFlow: Flow<Int> = systemNotificationFlow.map {
        if (it != null && !it.isRead) 1 else 0
    }

    fun observeUserInfo() {
        store.userInfo.observeForever {
            if (it != null) {
                loadLatestOperationNoticeAsync()
            }
        }
    }

    suspend fun loadLatestOperationNotice() {
        if (!PandoraToggle.controlSystemMessage) return
        api.fetchLatestNotification().collect { res ->
            if (ResourceUtils.isSuccess(res))
                systemNotificationState.emit(ResourceUtils.getData(res))
        }
    }

    fun loadLatestOperationNoticeAsync() = scope.launch(Dispatchers.Default) { loadLatestOperationNotice() }

    suspend fun markSystemNotificationRead(notification: SystemNotification) {
        if (!PandoraToggle.controlSystemMessage) return
        api.sendSystemNotification(notification).collect { }
        systemNotificationState.emit(
            systemNotificationState.value?.copy(isRead = true)
        )
    }
}
