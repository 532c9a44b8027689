/*
 * Holds the birthday screen's Mavericks state: the picked age, with -1 meaning none yet, the age
 * choices, and the progress of the profile and role requests.
 */
package com.talrotix.gpark.ui.account.startup

import app.util2.DateUtils
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.MavericksState
import com.talrotix.gpark.data.model.account.AgeOption

data class SelectBirthdayState(
    val age: Int = -1,
    val ageOptions: List<AgeOption> = DateUtils.getAgeOptions(),
    val updateProfileResult: Async<Boolean> = Uninitialized,
    val chooseRoleResult: Async<Boolean> = Uninitialized,
) : MavericksState
