/*
 * Keeps SelectModeState and lets callers change the mode through setMode; instances come from a
 * Koin-backed factory companion.
 */
package com.talrotix.gpark.ui.account.startup

import android.content.ComponentCallbacks
import app.core.BaseViewModel
import com.airbnb.mvrx.ViewModelContext
import com.talrotix.gpark.ui.core.KoinViewModelFactory

class SelectModeViewModel(state: SelectModeState) : BaseViewModel<SelectModeState>(state) {
  companion object : KoinViewModelFactory<SelectModeViewModel, SelectModeState>() {
    override fun create(
      callbacks: ComponentCallbacks,
      viewModelContext: ViewModelContext,
      state: SelectModeState
    ): SelectModeViewModel {
      return SelectModeViewModel(state)
    }
  }

  /**
   * The value is stored as given, without checking it against MODE_1 or MODE_2.
   */
  fun setMode(mode: Int) = setState {
    copy(mode = mode)
  }
}
