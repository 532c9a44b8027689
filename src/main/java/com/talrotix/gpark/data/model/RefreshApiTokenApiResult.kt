/*
 * Response of a token refresh; token is nullable and defaults to null.
 */
package com.talrotix.gpark.data.model

data class RefreshApiTokenApiResult(
    val token: String? = null
)
