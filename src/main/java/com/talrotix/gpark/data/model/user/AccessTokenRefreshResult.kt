/*
 * Carries a refreshed access token together with its expiry value.
 */
package com.talrotix.gpark.data.model.user

data class AccessTokenRefreshResult(
    val accessToken: String,
    val accessTokenExpire: Long
)
