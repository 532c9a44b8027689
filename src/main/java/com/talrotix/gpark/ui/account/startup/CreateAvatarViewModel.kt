package com.talrotix.gpark.ui.account.startup

import account.AccountSession
import account.AccountStatus
import android.content.ComponentCallbacks
import com.talrotix.gpark.data.model.editor.DefaultRoleInfo
import app.core.BaseViewModel
import com.talrotix.gpark.ui.core.KoinViewModelFactory
import koin.KoinScopes
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import repo.DataRepository

class CreateAvatarViewModel(
    val repository: DataRepository,
    val accountStatus: AccountStatus,
    session: AccountSession,
    state: CreateAvatarState
): BaseViewModel<CreateAvatarState>(state) {
    init {
        session.prepare()
        loadAvatars()
    }

    fun selectAvatar(info: DefaultRoleInfo) {
        setState {
            // Selecting A then B gives (A, B); a first pick with no avatar gives (info, info).
            this.copy(avatar = Pair(first = this.avatar?.second ?: info, second = info))
        }
    }

    private fun loadAvatars() {
        // On success both halves default to the first role, so the list must be non-empty; loading
        // or failure keeps the old avatar.
        repository.fetchDefaultRoles().execute { old, new ->
            val avatar: Pair<DefaultRoleInfo, DefaultRoleInfo>? =
                if (new is Success) with(new()[0]) { this to this } else old.avatar
            old.copy(avatar = avatar, availableAvatars = new)
        }
    }

    fun isAccountReady(): Boolean {
        return accountStatus.isReady()
    }

    companion object : KoinViewModelFactory<CreateAvatarViewModel, CreateAvatarState>() {
        override fun create(
            callbacks: ComponentCallbacks,
            viewModelContext: ViewModelContext,
            state: CreateAvatarState
        ): CreateAvatarViewModel {
            // Each dependency is looked up in the Koin scope tied to the callbacks.
            return CreateAvatarViewModel(
                KoinScopes.getScope(callbacks).get(
                    DataRepository::class, null, null
                ),
                KoinScopes.getScope(callbacks).get(
                    AccountStatus::class, null, null
                ),
                KoinScopes.getScope(callbacks).get(
                    AccountSession::class, null, null
                ),
                state
            )
        }
    }
}
