/*
 * Wraps a server reply as a code, a message and a typed payload, read through Gson field names.
 */
package com.meta.lib.api.resolve.data.model

import com.google.gson.annotations.SerializedName

data class ApiResult<T>(
    @SerializedName("code") val code: Int = 0,
    @SerializedName("message") val message: String = "",
    val data: T? = null
) {
    //不做空检查，直接返回data
    @Suppress("UNCHECKED_CAST")
    val requireData: T
        get() = data as T

    /**
     * Only code 200 counts as success.
     */
    fun isSuccessful() = code == 200
}
