package result

import com.meta.lib.api.resolve.data.model.DataResult

/** The data of a success, or null. */
fun <T> DataResult<T>.getOrNull(): T? = (this as? DataResult.Success<T>)?.data

/** Whether the result is a success. */
val <T> DataResult<T>.succeeded: Boolean get() = this is DataResult.Success<T>

/** The data of a success, or null. */
val <T> DataResult<T>.data: T? get() = getOrNull()

/** The code of a success or an error; 0 while loading. */
val <T> DataResult<T>.code: Int
    get() = when (this) {
        is DataResult.Success<T> -> code
        is DataResult.Error -> code
        DataResult.Loading -> 0
    }

/** The message of an error, or null. */
val <T> DataResult<T>.message: String? get() = (this as? DataResult.Error)?.message

/** Whether a backend result is a success. */
val <T> app.data.base.Resource<T>.isSuccess: Boolean get() = isSuccess()

fun <T> app.data.base.Resource<T>.getData(): T? = data

fun <T> app.data.base.Resource<T>.getMessage(): String? = message
