package sysmessage

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.api.GparkApi
import app.notice.NotificationReminder
import com.talrotix.gpark.data.model.SysActivitiesInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The messages of one system notice group, and whether leaving it should first ask the user to
 * turn notifications on.
 */
class SysViewModel(
    private val api: GparkApi,
    private val application: Application,
) : ViewModel() {

    private val pages = HashMap<Long, Flow<PagingData<SysActivitiesInfo>>>()

    // True when the user read new system messages with the app's notifications off.
    private val _notificationEnabledFlow = MutableStateFlow<Boolean?>(null)
    val notificationEnabledFlow: StateFlow<Boolean?> = _notificationEnabledFlow

    // True when the post-interaction reminder is due (its frequency allows it, notifications off).
    private val _notificationAlertFlow = MutableStateFlow<Boolean?>(null)
    val notificationAlertFlow: StateFlow<Boolean?> = _notificationAlertFlow

    fun loadActivities(groupId: Long): Flow<PagingData<SysActivitiesInfo>> =
        pages.getOrPut(groupId) { api.getSysActivitiesInfo(groupId, TYPE_GROUP).cachedIn(viewModelScope) }

    fun updateUnReadCount(unReadCount: Long) {
        if (unReadCount > 0) {
            _notificationEnabledFlow.value = NotificationReminder.shouldShowSystemNotice(application)
        }
        _notificationAlertFlow.value = NotificationReminder.shouldShowPostNotice(application, true)
    }

    fun clearNotificationEnabled() {
        _notificationEnabledFlow.value = false
    }

    companion object {
        private const val TYPE_GROUP = 1
    }
}
