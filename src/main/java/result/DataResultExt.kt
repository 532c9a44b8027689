package result

import com.meta.lib.api.resolve.data.model.DataResult

/** The data of a success, or null. */
fun <T> DataResult<T>.getOrNull(): T? = (this as? DataResult.Success<T>)?.data
