/*
 * Built by a Koin-backed factory, this view model exposes hide, which sets the state's hide flag
 * either at once or after a wait.
 */
package com.talrotix.gpark.ui.account.startup

import android.content.ComponentCallbacks
import app.core.BaseViewModel
import com.airbnb.mvrx.ViewModelContext
import com.talrotix.gpark.ui.core.KoinViewModelFactory
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SelectModeGameViewModel(state: SelectModeGameState) : BaseViewModel<SelectModeGameState>(state) {
  companion object : KoinViewModelFactory<SelectModeGameViewModel, SelectModeGameState>() {
    override fun create(
      callbacks: ComponentCallbacks,
      viewModelContext: ViewModelContext,
      state: SelectModeGameState
    ): SelectModeGameViewModel {
      return SelectModeGameViewModel(state)
    }
  }

  /**
   * With delay = true, the flag is set 3000 ms later. Each call starts its own coroutine, and
   * setting hide to true again leaves an equal state.
   */
  fun hide(delay: Boolean = false) = viewModelScope.launch {
    if (delay) {
      delay(3000)
    }
    setState { copy(hide = true) }
  }
}
