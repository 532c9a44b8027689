/*
 * Request fields for binding a third-party account; every field is nullable and defaults to an
 * empty string or zero.
 */
package com.talrotix.gpark.data.model.user

data class ThirdBindRequest(
    val bindType: String? = "",
    val bindKey: String? = "",
    val bindToken: String? = "",
    val birthday: String? = "",
    val gender: Int? = 0,
    val nickname: String? = "",
    val portrait: String? = "",
    val areaCode: String? = "",
    val email: String? = "",
    val phone: String? = "",
)
