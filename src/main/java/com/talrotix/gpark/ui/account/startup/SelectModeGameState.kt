/*
 * Holds one flag; once it is true, the fragment closes its page.
 */
package com.talrotix.gpark.ui.account.startup

import com.airbnb.mvrx.MavericksState

data class SelectModeGameState(
  val hide: Boolean = false
) : MavericksState
