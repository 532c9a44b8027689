/*
 * Drives the birthday step of account setup. setAge stores the picked age in state. updateProfile
 * then sends the birthday and nickname to the account store, and the avatar to the editor
 * interactor, as two separate requests. Each request's Async progress lands in its own state
 * field, so the screen can watch both. chooseRole only keeps the role info locally in the id store
 * group.
 */
package com.talrotix.gpark.ui.account.startup

import android.app.Application
import android.content.ComponentCallbacks
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.cache.local.AppDataStore as ServiceProvider
import app.core.BaseViewModel
import org.koin.android.ext.android.getKoin
import com.airbnb.mvrx.ViewModelContext
import com.talrotix.gpark.data.interactor.EditorGameLoadInteractor
import com.talrotix.gpark.data.model.editor.DefaultRoleInfo
import com.talrotix.gpark.ui.core.KoinViewModelFactory
import mgs.interactor.AccountStore
import kotlinx.coroutines.flow.map
import app.data.base.ResourceUtils
import java.util.Calendar

class SelectBirthdayViewModel(
    private val application: Application,
    private val accountStore: ServiceProvider,
    private val accountStoreHelper: AccountStore,
    private val editorGameLoadInteractor: EditorGameLoadInteractor,
    initialState: SelectBirthdayState
) : BaseViewModel<SelectBirthdayState>(initialState) {


    companion object : KoinViewModelFactory<SelectBirthdayViewModel, SelectBirthdayState>() {

        /**
         * Each dependency comes from the owner's Koin container, so all four types must be
         * registered there before the screen builds this view model.
         */
        override fun create(
            owner: ComponentCallbacks,
            viewModelContext: ViewModelContext,
            state: SelectBirthdayState
        ): SelectBirthdayViewModel {
            return SelectBirthdayViewModel(
                owner.getKoin().get<Application>(),
                owner.getKoin().get<ServiceProvider>(),
                owner.getKoin().get<AccountStore>(),
                owner.getKoin().get<EditorGameLoadInteractor>(),
                state
            )
        }
    }


    /**
     * 存储角色信息
     */
    fun chooseRole(roleInfo: DefaultRoleInfo) {
        val idStore = accountStore.idStoreGroup
        idStore.setBackupRoleInfo(roleInfo)
    }

    fun setAge(age: Int) = setState {
        copy(age = age)
    }

    fun updateProfile(nickname: String, avatar: DefaultRoleInfo) = withState {
        // This request is sent unless its last one is still loading or succeeded, independently of
        // the role request below.
        if (it.updateProfileResult.shouldLoad) {
            // The birthday is January 1 of the current year minus the age, keeping the current
            // time of day. In year Y with age 12 it becomes January 1 of Y-12. An unset age of -1
            // moves the year one ahead.
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.MONTH, 0)
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            calendar[Calendar.YEAR] = calendar[Calendar.YEAR] - it.age

            //上报年纪
            EventTracker.trackPairs(AnalyticsEvents.C_APP_DETAIL, "age" to it.age)
            // Only ages 9 to 18 inclusive send the extra login-result event.
            if (it.age in 9..18) {
                EventTracker.track(AnalyticsEvents.LOGIN_CLICK_RESULT)
            }

            val birthdayTimestamp = calendar.time.time
            execute(
                accountStoreHelper.updateUserInfo(
                    birth = birthdayTimestamp,
                    nickName = nickname,
                    skipCheck = false
                ).map {
                    // A response counts as success only if it succeeded and its data is exactly
                    // true, so a null or false payload maps to false.
                    ResourceUtils.isSucceeded(it) && ResourceUtils.getData(it) == true
                }
            ) {
                copy(updateProfileResult = it)
            }
        }

        // Because this guard is separate, a retry after only one request failed resends just that
        // one.
        if (it.chooseRoleResult.shouldLoad) {
            execute(
                editorGameLoadInteractor.chooseRole(roleInfo = avatar).map {
                    ResourceUtils.isSucceeded(it) && ResourceUtils.getData(it) == true
                }
            ) {
                copy(chooseRoleResult = it)
            }
        }
    }
}
