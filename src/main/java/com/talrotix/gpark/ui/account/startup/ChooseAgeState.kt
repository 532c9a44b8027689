/*
 * Mavericks state for the age choice: the selected age, which is null when there is none, and the
 * options list. The args constructor fills both from ChooseAgeArgs and DateUtils.
 */
package com.talrotix.gpark.ui.account.startup

import app.util2.DateUtils
import args.ChooseAgeArgs
import com.airbnb.mvrx.MavericksState
import com.talrotix.gpark.data.model.account.AgeOption

data class ChooseAgeState(
    val age: Int?,
    val ageOptions: List<AgeOption>
): MavericksState {
    constructor(source: ChooseAgeArgs) : this(
        age = source.age,
        ageOptions = DateUtils.getAgeOptions()
    )
}
