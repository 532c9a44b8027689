/*
 * Holds an access token and refresh token pair as one request body.
 */
package com.talrotix.gpark.data.model.user.request

data class GetAccessTokenRequestBody(
    val accessToken: String,
    val refreshToken: String
)
