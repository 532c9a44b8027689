/*
 * Holds the three request results of the name-entry screen, and each one stays Uninitialized until
 * its call runs.
 */
package com.talrotix.gpark.ui.account.startup

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class EnterNameState(
    val validateResult: Async<String> = Uninitialized,
    val updateProfileResult: Async<Boolean> = Uninitialized,
    val chooseRoleResult: Async<Boolean> = Uninitialized,
) : MavericksState
