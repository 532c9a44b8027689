/*
 * Builds a list of privacy switch rows from cached user info and local settings, lets the screen
 * flip them, and sends updates only if some row changed when the view model is cleared. Rows carry
 * fixed ids 1 to 4. The companion builds the initial rows with those ids, and onCleared maps each
 * id back to a field of a PrivacySwitch request or to a local flag. The server call then refreshes
 * user info and may report an analytics event for row 1.
 */
package com.talrotix.gpark.ui.account.setting.privacysetting

import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import android.content.ComponentCallbacks
import app.api.GparkApi
import app.core.BaseViewModel
import com.talrotix.gpark.data.model.account.PrivacySetting
import com.talrotix.gpark.data.model.account.PrivacySwitch
import com.talrotix.gpark.function.pandora.PandoraToggle
import com.talrotix.gpark.ui.core.KoinViewModelFactory
import mgs.interactor.AccountStore
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import app.resources.ResourceIds
import app.data.base.Resource
import app.cache.local.AppDataStore as ServiceProvider
import app.lifecycle2.ListUtils
import com.airbnb.mvrx.ViewModelContext

class PrivacySettingViewModel(
    initialState: PrivacySettingState,
    private val repository: GparkApi,
    private val userRepository: AccountStore,
    private val settingsRepository: ServiceProvider
) : BaseViewModel<PrivacySettingState>(initialState) {

    companion object :
        KoinViewModelFactory<PrivacySettingViewModel, PrivacySettingState>() {

        override fun create(
            androidContext: ComponentCallbacks,
            viewModelContext: ViewModelContext,
            state: PrivacySettingState
        ): PrivacySettingViewModel {
            // Each get() resolves GparkApi, AccountStore and ServiceProvider from Koin by the
            // constructor parameter's type.
            return PrivacySettingViewModel(state, androidContext.get(), androidContext.get(), androidContext.get())
        }

        override fun initialState(androidContext: ComponentCallbacks, viewModelContext: ViewModelContext): PrivacySettingState {
            val repository = androidContext.get<AccountStore>()
            val settingsRepository = androidContext.get<ServiceProvider>()
            // userInfo may be null, and then rows 1, 3 and 4 start as true.
            val userInfo = repository.userInfo.value
            val settings = buildList<PrivacySetting> {
                val enableWardrobe = userInfo?.canTryOn() ?: true
                add(
                    PrivacySetting(
                        id = 1,
                        titleRes = ResourceIds.TRY_ON_TITLE,
                        init = enableWardrobe,
                    )
                )
                // Rows 2 and 3 are added only when their toggles are on, so the list holds 2 to 4
                // rows and a list index need not equal an id, which is why onCleared matches rows
                // by id.
                if (PandoraToggle.enableShareScreenshot) {
                    val screenshotEnable =
                        settingsRepository.metaAppHelper.enableScreenshotShare
                    add(
                        PrivacySetting(
                            id = 2,
                            titleRes = ResourceIds.SHARE_SCREENSHOT_TITLE,
                            init = screenshotEnable,
                        )
                    )
                }
                if (PandoraToggle.isIMTipsClose) {
                    add(
                        PrivacySetting(
                            id = 3,
                            titleRes = ResourceIds.CHAT_TITLE,
                            init = userInfo?.chatMessageSwitch ?: true,
                        )
                    )
                }
                add(
                    PrivacySetting(
                        id = 4,
                        titleRes = ResourceIds.FOLLOWER_TITLE,
                        init = userInfo?.canShowFollower() ?: true,
                    )
                )
            }

            return PrivacySettingState(settings = settings)
        }
    }

    override fun onCleared() {
        super.onCleared()
        val changed = snapshotState().settings.any { it.isChanged }
        if (!changed) return
        // report changed settings
        // 有更改才进行网络请求
        var header = PrivacySwitch()
        var changedWardrobe = false
        snapshotState().settings.forEach {
            when (it.id) {
                1 -> {
                    // Rows 1, 3 and 4 are copied into the request whether or not they changed, so
                    // one request carries the current value of every shown server-side row.
                    header = header.copy(
                        ootdPrivateSwitch = it.enable,
                    )
                    // This is set only when row 1 changed from where it started.
                    changedWardrobe = it.isChanged
                }
                2 -> {
                    if (it.isChanged)
                        // Row 2 is never sent to the server; it is written only to the local
                        // metaAppHelper flag, and only when it changed.
                        settingsRepository.metaAppHelper.enableScreenshotShare = it.enable
                }
                3 -> {
                    header = header.copy(chatMessageSwitch = it.enable)
                }
                4 -> {
                    header = header.copy(followerShowSwitch = it.enable)
                }
            }
        }
        // Launched in GlobalScope so the request is not tied to this view model, which is being
        // cleared.
        GlobalScope.launch {
            val result = repository.updatePrivacySwitch(header)
            // Both a Success resource and data equal to true are needed; otherwise user info is
            // not refreshed and no event is tracked.
            if (result is Resource.Success && result.data == true) {
                // 后台更新设置到服务器成功后，直接把结果更新到 UserInfo
                userRepository.refreshUserInfo()

                //操作完成后上报事件
                if (changedWardrobe) {
                    // set_result is "0" when ootdPrivateSwitch is true and "1" otherwise, so
                    // turning try-on off reports "1".
                    EventTracker.trackPairs(
                        AnalyticsEvents.EVENT_PUBLISH_RULE_JUMP,
                        "set_result" to if (header.ootdPrivateSwitch == true) "0" else "1"
                    )
                }
            }
        }
    }

    /** Flips the row's switch; the row counts as changed while it differs from where it started. */
    fun updateSetting(setting: PrivacySetting, index: Int) {
        val settingReplace = setting.copy(enable = !setting.enable)
        val newSettings =
            ListUtils.replaceItemsAt(snapshotState().settings, index, settingReplace) ?: return
        setState { copy(settings = newSettings) }
    }
}
