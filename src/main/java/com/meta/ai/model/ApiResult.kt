/*
 * Wraps a generic server reply whose code and message Gson reads from either key name.
 * isSuccessful accepts only code 200, so a missing code (0) fails.
 */
package com.meta.ai.model

import com.google.gson.annotations.SerializedName

data class ApiResult<T>(
    @SerializedName(value = "code", alternate = ["return_code"])
    val code: Int = 0, // 返回码
    @SerializedName(value = "message", alternate = ["return_msg"])
    val message: String = "", // 提示信息
    val data: T? = null,
) {

    fun isSuccessful(): Boolean {
        return code == CODE_OK;
    }

    companion object {

        const val CODE_OK = 200;

    }
}
