/*
 * The outcome of a data load: a success with its payload and a cache flag, an error with a code, a
 * message and a cause, or loading.
 */
package com.meta.lib.api.resolve.data.model

sealed class DataResult<out R> {
    data class Success<out T>(val code: Int = 200, val data: T, val isCache: Boolean = false) : DataResult<T>()
    data class Error(val code: Int, val message: String, val error: Throwable? = null) : DataResult<Nothing>()
    object Loading : DataResult<Nothing>()

    /**
     * Only the data is printed for Success, not its code or isCache.
     */
    override fun toString(): String {
        return when (this) {
            is Success<*> -> {
                "Success[data:$data]"
            }

            is Error -> {
                "Error[code:$code, message:$message, exception:$error]"
            }

            Loading -> {
                "Loading"
            }
        }
    }
}
