/*
 * Visitor API result with optional tokens and user info; refreshToken and accessTokenExpire have
 * no defaults.
 */
package com.talrotix.gpark.data.model.user

import androidx.annotation.Keep

@Keep
data class VisitorInfoApiResult(
    val customToken: String? = null,
    val refreshToken: String?,
    val accessToken: String? = null,
    val accessTokenExpire: Long,
    val userInfo: MetaUserInfo? = null,
)
