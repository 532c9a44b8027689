/*
 * Adds a separate token beside customToken and userInfo, and every field defaults to null.
 */
package com.talrotix.gpark.data.model

import com.talrotix.gpark.data.model.user.MetaUserInfo

data class VisitorInfoApiResult(
    val customToken: String? = null,
    val token: String? = null,
    val userInfo: MetaUserInfo? = null
)
