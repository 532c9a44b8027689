/*
 * Event holding one flag that says whether the access token was null or empty.
 */
package com.talrotix.gpark.data.model.event

class TokenInvalidEvent(
    val accessTokenIsNullOrEmpty: Boolean,
)
