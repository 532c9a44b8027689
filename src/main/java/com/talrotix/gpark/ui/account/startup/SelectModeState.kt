/*
 * Holds the selected mode, 0 by default, with MODE_1 and MODE_2 as named values.
 */
package com.talrotix.gpark.ui.account.startup

import com.airbnb.mvrx.MavericksState

data class SelectModeState(
  val mode: Int = 0
) : MavericksState {
  companion object {
    const val MODE_1 = 1
    const val MODE_2 = 2
  }
}
