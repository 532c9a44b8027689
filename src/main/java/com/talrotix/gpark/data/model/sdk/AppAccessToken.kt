/*
 * Wraps one user access token string as an immutable value type.
 */
package com.talrotix.gpark.data.model.sdk

data class AppAccessToken(val userAccessToken: String)
