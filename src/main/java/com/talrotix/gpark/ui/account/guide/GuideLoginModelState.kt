/*
 * Immutable view state: the continue account and violation message start null, and the two async
 * page-entry results start Uninitialized until a login updates one.
 */
package com.talrotix.gpark.ui.account.guide

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.MavericksState
import com.talrotix.gpark.data.model.mgs.ViolateMessage
import com.talrotix.gpark.data.model.user.ContinueAccountInfo

data class GuideLoginModelState(
        val continueAccount: ContinueAccountInfo? = null,
        val enterGuidePage: Async<Boolean> = Uninitialized,
        val enterMainPage: Async<Boolean> = Uninitialized,
        val violateInfo: ViolateMessage? = null
) : MavericksState
