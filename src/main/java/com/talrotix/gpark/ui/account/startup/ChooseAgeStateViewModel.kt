/*
 * Keeps ChooseAgeState and changes only its age, through updateAge, which copies the current state
 * inside setState. The companion factory builds the view model straight from the given state, with
 * no Koin lookups.
 */
package com.talrotix.gpark.ui.account.startup

import android.content.ComponentCallbacks
import app.core.BaseViewModel
import com.talrotix.gpark.ui.core.KoinViewModelFactory
import com.airbnb.mvrx.ViewModelContext

class ChooseAgeStateViewModel(state: ChooseAgeState) :
    BaseViewModel<ChooseAgeState>(state) {
    fun updateAge(age: Int) {
        setState {
            this.copy(age = age)
        }
    }
    companion object : KoinViewModelFactory<ChooseAgeStateViewModel, ChooseAgeState>() {
        override fun create(
            callbacks: ComponentCallbacks,
            viewModelContext: ViewModelContext,
            state: ChooseAgeState
        ): ChooseAgeStateViewModel {
            return ChooseAgeStateViewModel(state)
        }
    }
}
