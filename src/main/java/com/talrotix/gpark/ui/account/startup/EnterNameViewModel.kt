/*
 * Drives the name-entry screen. It checks a nickname with the API, saves the name to the account,
 * records the picked default role, and stores each request's progress in EnterNameState. Callers
 * follow each request through validateResult, updateProfileResult and chooseRoleResult in state.
 * chooseRole only writes a backup role to local storage and leaves state untouched.
 */
package com.talrotix.gpark.ui.account.startup

import android.app.Application
import android.content.ComponentCallbacks
import app.api.GparkApi
import app.cache.local.AppDataStore
import app.core.BaseViewModel
import com.airbnb.mvrx.ViewModelContext
import com.talrotix.gpark.data.base.map
import com.talrotix.gpark.data.interactor.EditorGameLoadInteractor
import com.talrotix.gpark.data.model.editor.DefaultRoleInfo
import com.talrotix.gpark.ui.core.KoinViewModelFactory
import kotlinx.coroutines.flow.map
import mgs.interactor.AccountStore
import org.koin.android.ext.android.getKoin

class EnterNameViewModel(
    private val application: Application,
    private val repository: AppDataStore,
    private val nameValidator: GparkApi,
    private val accountRepository: AccountStore,
    private val interactor: EditorGameLoadInteractor,
    initialState: EnterNameState,
) : BaseViewModel<EnterNameState>(initialState) {
    companion object :
        KoinViewModelFactory<EnterNameViewModel, EnterNameState>() {
        override fun create(
            owner: ComponentCallbacks,
            viewModelContext: ViewModelContext,
            state: EnterNameState,
        ): EnterNameViewModel {
            // Each Koin lookup resolves by the type of the matching constructor parameter, in
            // order. Reordering the parameters therefore needs no change here.
            return EnterNameViewModel(
                owner.getKoin().get(),
                owner.getKoin().get(),
                owner.getKoin().get(),
                owner.getKoin().get(),
                owner.getKoin().get(),
                state,
            )
        }
    }

    fun chooseRole(roleInfo: DefaultRoleInfo) {
        repository.getIdStoreGroup().setBackupRoleInfo(roleInfo)
    }

    fun updateProfile(newRole: String, defaultRole: DefaultRoleInfo) = withState {
        // shouldLoad skips a request that is already loading or has succeeded. A repeated call
        // after a failure reruns only the step that did not succeed.
        if (it.updateProfileResult.shouldLoad) {
            // The update counts as done only when the backend accepted the new name.
            val async = accountRepository.updateUserInfo(nickName = newRole, skipCheck = false).map {
                it.data == true
            }
            async.execute {
                copy(updateProfileResult = it)
            }
        }

        if (it.chooseRoleResult.shouldLoad) {
            // Any emitted result counts as a completed role choice.
            val async = interactor.chooseRole(defaultRole).map {
                true
            }
            async.execute {
                copy(chooseRoleResult = it)
            }
        }
    }

    /**
     * There is no shouldLoad guard, so every call starts a new check. On success, validateResult
     * holds the submitted nickname rather than the API reply.
     */
    fun validateName(nickName: String) {
        nameValidator.updateNickname(
            name = nickName,
            uid = accountRepository.getUserId()
        ).map {
            nickName
        }.execute {
            copy(validateResult = it)
        }
    }
}
