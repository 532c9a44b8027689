package com.talrotix.gpark.ui.account.startup

import android.content.ComponentCallbacks
import com.talrotix.gpark.data.model.editor.DefaultRoleInfo
import app.core.BaseViewModel
import com.talrotix.gpark.ui.core.KoinViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import app.api.GparkApi
import mgs.interactor.AccountStore
import org.koin.android.ext.android.getKoin

class CreateAvatarViewModel(
    val repository: GparkApi,
    val accountStatus: AccountStore,
    session: AccountStore,
    state: CreateAvatarState
): BaseViewModel<CreateAvatarState>(state) {
    init {
        // joins when in the build: the session's prepare (AccountSession is in no copy; what prepare does is found nowhere)
        // session.prepare()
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
        repository.fetchDefaultRoles().execute { new ->
            val old = this
            val avatar: Pair<DefaultRoleInfo, DefaultRoleInfo>? =
                if (new is Success) with(new()[0]) { this to this } else old.avatar
            old.copy(avatar = avatar, availableAvatars = new)
        }
    }

    /** Ready once the account has its whole-body image, i.e. an avatar was chosen before. */
    fun isAccountReady(): Boolean {
        return accountStatus.userInfo.value?.haveWholeBodyImage == true
    }

    companion object : KoinViewModelFactory<CreateAvatarViewModel, CreateAvatarState>() {
        override fun create(
            callbacks: ComponentCallbacks,
            viewModelContext: ViewModelContext,
            state: CreateAvatarState
        ): CreateAvatarViewModel {
            // Each dependency is looked up in Koin.
            return CreateAvatarViewModel(
                callbacks.getKoin().get(),
                callbacks.getKoin().get(),
                callbacks.getKoin().get(),
                state
            )
        }
    }
}
