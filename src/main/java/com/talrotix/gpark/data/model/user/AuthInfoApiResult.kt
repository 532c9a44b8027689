/*
 * Groups auth tokens, an expiry and optional user info; refreshToken and accessTokenExpire have no
 * defaults.
 */
package com.talrotix.gpark.data.model.user

data class AuthInfoApiResult(
    val firstBinding: Boolean = false,
    val customToken: String? = null,
    val refreshToken: String?,
    val accessToken: String? = null,
    val accessTokenExpire: Long,
    val userInfo: MetaUserInfo? = null
)
