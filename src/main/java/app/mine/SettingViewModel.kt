/*
 * Builds the settings screen's menu and handles the notification switch and logout. Menu entries
 * are assembled in a fixed order, with some entries depending on notification permission and
 * feature toggles, then published once as a single page of PagingData through itemList. The list
 * is built at construction and again by checkNotification. The notification switch is loaded from
 * the server's feature flags and is reset by setNotificationSwitch when an update fails. Logout
 * results are passed to every callback registered on actionEvent.
 */
package app.mine

import android.app.Application
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import mgs.interactor.AccountStore
import mgs.interactor.H5PageConfigInteractor
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.api.GparkApi
import app.lifecycle2.LifecycleCallback
import app.notice.NotificationReminder
import androidx.paging.PagingData
import app.resources.ResourceIds
import com.talrotix.gpark.R
import app.data.base.Resource
import app.data.base.ResourceUtils
import app.viewutil.ToastUtil
import com.airbnb.mvrx.asMavericksArgs
import com.talrotix.gpark.data.model.MineActionItem
import com.talrotix.gpark.data.model.MineActionJump
import com.talrotix.gpark.function.pandora.PandoraToggle
import com.talrotix.gpark.ui.feedback.FeedbackFragmentArgs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class SettingViewModel(
    val settingRepository: GparkApi,
    val userRepository: AccountStore,
    val appConfigStore: H5PageConfigInteractor,
    val application: Application
) : ViewModel() {

    /**
     * Callbacks registered here receive each Resource<Boolean> that logout collects, so observers
     * learn the logout outcome.
     */
    val actionEvent = LifecycleCallback<(Resource<Boolean>) -> Unit>()

    private val mutableNoticeSwitch = MutableSharedFlow<Pair<Boolean, String>>()
    val noticeSwitch: Flow<Pair<Boolean, String>> = mutableNoticeSwitch

    /**
     * Written only by loadNotification, from server flags, and by setNotificationSwitch when an
     * update fails.
     */
    private val mutableNotificationSwitch = MutableLiveData<Boolean>()
    val notificationSwitch: LiveData<Boolean> = mutableNotificationSwitch

    /**
     * Starts as null, so collectors see null until the first list is emitted. Each rebuild
     * replaces the whole PagingData.
     */
    private val mutableItemList = MutableStateFlow<PagingData<MineActionItem>?>(null)
    val itemList: Flow<PagingData<MineActionItem>?> = mutableItemList

    // Runs after all flows exist, since the list is emitted into mutableItemList
    init {
        getItemList()
    }

    /**
     * Reads notification permission through the given context, stores the result in
     * NotificationReminder and tracks it as a string, then rebuilds the menu.
     */
    fun checkNotification(activity: Context) = viewModelScope.launch {
        val notificationManagerCompat = NotificationManagerCompat.from(activity)
        val result = notificationManagerCompat.areNotificationsEnabled()
        NotificationReminder.notificationsEnabled = result
        EventTracker.trackPairs(AnalyticsEvents.C_INFORMATION_NAME_RANDOM_CLICK,
            "result" to result.toString()
        )
        // A rebuild is needed because the menu includes the notification entry only while
        // notifications are disabled.
        getItemList()
    }

    /**
     * Entries are added in display order, so moving an add call moves that row on screen.
     */
    private fun getItemList() = viewModelScope.launch {
        val arrayList = ArrayList<MineActionItem>()
        arrayList.add(MineActionItem(
            displayNameResId = ResourceIds.ACCOUNT_SETTING,
            jump = MineActionJump.AccountSettingActionItem(AnalyticsEvents.C_AF_PLAYED_GAME_MORE_THAN_5)))
        val notificationManagerCompat = NotificationManagerCompat.from(application)
        // When notifications are enabled, this entry is left out and the account settings entry is
        // followed directly by the later entries.
        if (!notificationManagerCompat.areNotificationsEnabled()){
            arrayList.add(MineActionItem(
                displayNameResId = ResourceIds.NOTIFICATION,
                jump = MineActionJump.GraphNav(R.id.NOTIFICATION_NAV, AnalyticsEvents.C_INFORMATION_CHOOSE_CONFIRM_RESULT)))
        }

        // The recharge and VIP entries appear only while their PandoraToggle flags are on, and the
        // flags are read each time the list is built.
        if (PandoraToggle.isRechargeToggle) {
            arrayList.add(MineActionItem(
                displayNameResId = ResourceIds.RECHARGE,
                jump = MineActionJump.Url(appConfigStore.getUrl(50),
                    AnalyticsEvents.C_AF_AGE_9_18,
                    "mine", false)))
        }
        arrayList.add(MineActionItem(ResourceIds.FRIENDS, MineActionJump.Url(appConfigStore.getUrl(3), AnalyticsEvents.PARTY_FRIENDS_USER_CLICK, "mine")))


        arrayList.add(MineActionItem(ResourceIds.STYLE, MineActionJump.GraphNav(R.id.STYLE_NAV)))
        arrayList.add(MineActionItem(ResourceIds.REPLAY, MineActionJump.Url(appConfigStore.getUrl(4), AnalyticsEvents.C_EVENT_COMMUNITY_REPLAY_DELETE, "mine")))

        if (PandoraToggle.isVipPlusOpen) {
            arrayList.add(MineActionItem(
                displayNameResId = ResourceIds.VIP,
                jump = MineActionJump.Url(appConfigStore.getUrl(54),
                    AnalyticsEvents.C_UGC_CREATE_DELETE_SHOW, "mine", false, false)))
        }

        // This entry passes FeedbackFragmentArgs to its destination as Mavericks navigation
        // arguments.
        arrayList.add(MineActionItem(
            displayNameResId = ResourceIds.UGC,
            jump = MineActionJump.GraphNav(R.id.UGC_NAV,AnalyticsEvents.C_UGC_CREATE_SET_DELETE_CLICK,
                FeedbackFragmentArgs(null, "2", null, false, false, null).asMavericksArgs())
        ))


        arrayList.add(MineActionItem(
            displayNameResId = ResourceIds.SET_COPY,
            jump = MineActionJump.GraphNav(R.id.SET_COPY_NAV, AnalyticsEvents.C_UGC_CREATE_SET_COPY_CLICK)))

        arrayList.add(MineActionItem(
            displayNameResId = ResourceIds.SETTINGS,
            jump = MineActionJump.GraphNav(R.id.SETTINGS_NAV, AnalyticsEvents.SETTINGS_CONFIRM_LOGOUT)))

        arrayList.add(MineActionItem(ResourceIds.LOGOUT, MineActionJump.LogoutActionItem(AnalyticsEvents.C_AF_PLAYTIME20)))
        // PagingData.from wraps the fixed list as one page. Emitting into the StateFlow replaces
        // whatever list collectors held before.
        mutableItemList.emit(PagingData.from(arrayList))
    }

    fun loadNotification() = viewModelScope.launch {
        // Every emission of the flag flow overwrites the switch value.
        settingRepository.fetchFeatureFlags().collect { resource ->
            val data = ResourceUtils.getData(resource)
            // Missing data or a missing key falls back to true, so the switch shows as on when the
            // flags can't be read.
            val notificationSwitch = (data?.get("noticeSwitch") ?: true)
            mutableNotificationSwitch.value = notificationSwitch
        }
    }

    fun logout() = viewModelScope.launch {
        // Each resource the logout flow emits is forwarded to every registered callback on the
        // main thread.
        userRepository.logoutAccount(true).collect {
            actionEvent.forEachCallbackOnMainThread {
                invoke(it)
            }
        }
    }

    fun setNotificationSwitch(notificationSwitch: Boolean) {
        viewModelScope.launch {
            // On success the LiveData is left untouched. Only a failed result writes to it.
            settingRepository.updatePushSetting(notificationSwitch).collect { resource ->
                val data = ResourceUtils.getData(resource)
                // Any emission whose data is not exactly true counts as a failure. For example,
                // calling with true and receiving false or null data sets the switch to false and
                // shows the resource's message as a toast.
                if (data != true){
                    mutableNotificationSwitch.value = !notificationSwitch
                    ToastUtil.show(ResourceUtils.getMessage(resource))
                }
            }
        }
    }
}
