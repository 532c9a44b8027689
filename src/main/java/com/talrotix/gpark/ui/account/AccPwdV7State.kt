package com.talrotix.gpark.ui.account

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.talrotix.gpark.data.model.user.ValueCheckedResult

/**
 * The account-and-password sign-up: what was typed, whether each field passed the last check
 * (true until a check fails), whether the password shows, and the sign-up's result.
 */
data class AccPwdV7State(
    val account: String? = null,
    val password: String? = null,
    val accountValid: Boolean = true,
    val passwordValid: Boolean = true,
    val passwordVisible: Boolean = false,
    val result: Async<ValueCheckedResult> = Uninitialized,
) : MavericksState
