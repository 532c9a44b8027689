/*
 * Holds an optional custom token and user info, each null by default.
 */
package com.talrotix.gpark.data.model

import com.talrotix.gpark.data.model.user.MetaUserInfo

data class RefreshFirebaseTokenApiResult(
    val customToken: String? = null,
    val userInfo: MetaUserInfo? = null
)
