/*
 * Holds the privacy setting rows the fragment's controller draws, starting as an empty list.
 */
package com.talrotix.gpark.ui.account.setting.privacysetting

import com.airbnb.mvrx.MavericksState
import com.talrotix.gpark.data.model.account.PrivacySetting

data class PrivacySettingState(

    val settings: List<PrivacySetting> = emptyList()

) : MavericksState
