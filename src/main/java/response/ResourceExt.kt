package response

import app.data.base.Resource

/** The data of a success, or null. */
fun <T> Resource<T>.dataOrNull(): T? = if (this is Resource.Success) data else null

/** The message of a failure, or null. */
fun <T> Resource<T>.errorMessage(): String? = message
