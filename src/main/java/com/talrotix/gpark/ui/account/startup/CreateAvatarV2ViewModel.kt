/*
 * Drives the avatar-creation screen: on construction it asks GparkApi for default roles and stores
 * them in availableAvatars, and selectIndex records the user's choice in avatar. getDefaultRoles
 * then reads the derived selection from the current state.
 */
package com.talrotix.gpark.ui.account.startup

import android.content.ComponentCallbacks
import app.core.BaseViewModel
import com.talrotix.gpark.data.model.editor.DefaultRoleInfo
import com.talrotix.gpark.ui.core.KoinViewModelFactory
import mgs.interactor.AccountStore
import com.airbnb.mvrx.ViewModelContext as ViewModelCreationContext
import app.api.GparkApi
import org.koin.android.ext.android.getKoin

class CreateAvatarV2ViewModel(state: CreateAvatarV2State, private val avatarRepository: GparkApi, private val avatarConfig: AccountStore): BaseViewModel<CreateAvatarV2State>(state) {

    init {
        // Runs after the constructor properties are assigned, so avatarRepository is usable here.
        collectUpdates()
    }

    fun selectIndex(index: Int) = setState {
        copy(avatar = index)
    }


    private fun collectUpdates() {
        // Each result that execute delivers replaces availableAvatars through copy.
        avatarRepository.fetchDefaultRoles().execute {
            copy(availableAvatars = it)
        }
    }

    /**
     * Returns whatever selectedAvatarInfo holds, including null.
     */
    fun getDefaultRoles(): Triple<Int, DefaultRoleInfo, Int>? = snapshotState().selectedAvatarInfo

    fun isAvatarReady(): Boolean = avatarConfig.isReady()

    companion object : KoinViewModelFactory<CreateAvatarV2ViewModel, CreateAvatarV2State>() {
        // Resolves both dependencies from Koin with no qualifier and no parameters.
        override fun create(
            callbacks: ComponentCallbacks,
            viewModelContext: ViewModelCreationContext,
            state: CreateAvatarV2State
        ): CreateAvatarV2ViewModel {
            return CreateAvatarV2ViewModel(
                state,
                callbacks.getKoin().get(GparkApi::class, null, null),
                callbacks.getKoin().get(AccountStore::class, null, null)
            )
        }
    }
}
