/*
 * Wraps a privacy switch so a profile can carry it as one object.
 */
package com.talrotix.gpark.data.model.profile

import com.talrotix.gpark.data.model.account.PrivacySwitch

data class UserSwitch(
    val privacySwitch: PrivacySwitch,
)
