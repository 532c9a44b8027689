/*
 * Gson-mapped API response envelope; code and message also accept the alternate keys, and data
 * defaults to null.
 */
package com.meta.biz.mgs.data.model

import com.google.gson.annotations.SerializedName

data class ApiResult<T>(
    @SerializedName(value = "code", alternate = ["return_code"])
    val code: Int = 0,
    @SerializedName(value = "message", alternate = ["return_msg"])
    val message: String = "",
    val data: T? = null
)
