/*
 * Request for a third-party login: request type, login type and key are required, while token and
 * profile fields default to null.
 */
package com.talrotix.gpark.data.model.user

import androidx.annotation.Keep

@Keep
data class ThirdLoginRequest(
    val requestType: String,
    val loginType: String,
    val loginKey: String,
    val loginToken: String? = null,
    val birthday: String? = null,
    val gender: Int? = null,
    val nickname: String? = null,
    val portrait: String? = null,
    val simCountryCode: String? = null,
)
