/*
 * Three-state result: success carrying data and a cache flag, error carrying a code, message and
 * optional exception, or loading.
 */
package com.meta.biz.mgs.data.model

sealed class DataResult<out R> {
    data class Success<out T>(val data: T, val isCache: Boolean = false) : DataResult<T>()

    data class Error(
        val code: Int,
        val message: String,
        val exception: Exception? = null
    ) : DataResult<Nothing>()

    object Loading : DataResult<Nothing>()

    /**
     * The isCache flag of Success is left out of this text.
     */
    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data:$data]"
            is Error -> "Error[code:$code, message:$message, exception:$exception]"
            Loading -> "Loading"
        }
    }
}
