/*
 * Carries a third-party login result: provider, token, user id and optional profile fields.
 */
package com.talrotix.gpark.data.model.user

import com.talrotix.gpark.data.model.LoginWay

/**
 * thirdparty login response
 */
data class OAuthResponse(
    val oauthThirdWay: LoginWay,
    val token: String,
    val userid: String,
    val gender: Int = 0,
    val birthday: String = "",
    val name: String = "",
    val picture: String = "",
) {
    /**
     * Declared in the class body, so equals, hashCode, toString and copy ignore both.
     */
    var loginType: String? = null
    var source: String? = null
}
