package com.talrotix.gpark.ui.account.startup

import android.content.ComponentCallbacks
import app.core.BaseViewModel
import com.talrotix.gpark.data.model.editor.DefaultRoleInfo
import com.talrotix.gpark.ui.core.KoinViewModelFactory
import di.ComponentScopes
import mgs.interactor.AccountStore
import mvvm.ViewModelCreationContext
import repository.AvatarRepository
import tuple.ValueTriple

class CreateAvatarV2ViewModel(state: CreateAvatarV2State, private val avatarRepository: AvatarRepository, private val avatarConfig: AccountStore): BaseViewModel<CreateAvatarV2State>(state) {

    init {
        // Starts loading the avatar list during construction, so availableAvatars fills without
        // any call from the screen.
        collectUpdates()
    }

    fun selectIndex(index: Int) = setState {
        copy(avatar = index)
    }


    private fun collectUpdates() {
        avatarRepository.getAvatarList().execute {
            copy(availableAvatars = it)
        }
    }

    /**
     * Reads a one-off snapshot of state, so the result reflects the selection at call time and
     * does not update afterwards.
     */
    fun getDefaultRoles(): ValueTriple<Int, DefaultRoleInfo, Int> = snapshotState().selectedAvatarInfo

    fun isAvatarReady(): Boolean = avatarConfig.isReady()

    companion object : KoinViewModelFactory<CreateAvatarV2ViewModel, CreateAvatarV2State>() {
        override fun create(
            callbacks: ComponentCallbacks,
            viewModelContext: ViewModelCreationContext,
            state: CreateAvatarV2State
        ): CreateAvatarV2ViewModel {
            // Both dependencies come from the scope tied to callbacks, with no qualifier or
            // parameters.
            return CreateAvatarV2ViewModel(
                state,
                ComponentScopes.scopeOf(callbacks).get(AvatarRepository::class, null, null) as AvatarRepository,
                ComponentScopes.scopeOf(callbacks).get(AccountStore::class, null, null) as AccountStore
            )
        }
    }
}
