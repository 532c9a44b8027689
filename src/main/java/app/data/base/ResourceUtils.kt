package app.data.base

import app.errors.ApiException

/**
 * Readers of a [Resource], for callers that take them as plain functions (ResourceUtils.getData(r))
 * and as extensions (r.isSuccess, r.dataOrNull()).
 */
object ResourceUtils {
    @JvmStatic fun <T> getData(resource: Resource<T>?): T? = resource?.data
    @JvmStatic fun <T> data(resource: Resource<T>?): T? = resource?.data
    @JvmStatic fun isSuccess(resource: Resource<*>?): Boolean = resource is Resource.Success
    @JvmStatic fun isSucceeded(resource: Resource<*>?): Boolean = resource is Resource.Success && resource.data != null
    @JvmStatic fun isFailure(resource: Resource<*>?): Boolean = resource is Resource.Failure

    /** 200 for a Success, the server code for a Failure, null while loading. */
    @JvmStatic fun code(resource: Resource<*>?): Int? = when (resource) {
        is Resource.Success, is Resource.Failure -> resource.code
        else -> null
    }

    @JvmStatic fun getCode(resource: Resource<*>?): Int? = code(resource)
    @JvmStatic fun getMessage(resource: Resource<*>?): String? = resource?.message
    @JvmStatic fun message(resource: Resource<*>?): String? = resource?.message
    @JvmStatic fun msg(resource: Resource<*>?): String? = resource?.message
    @JvmStatic fun getErrorMessage(resource: Resource<*>?): String? =
        (resource as? Resource.Failure)?.message

    /** The exception a Failure carries, as the ApiException callers read the message from. */
    @JvmStatic fun errorMsgException(resource: Resource<*>?): ApiException? =
        (resource as? Resource.Failure)?.throwable?.let { it as? ApiException ?: ApiException(it) }
}

val Resource<*>.isSuccess: Boolean get() = this is Resource.Success
val Resource<*>.succeeded: Boolean get() = this is Resource.Success && data != null
val Resource<*>.isFailure: Boolean get() = this is Resource.Failure
val <T> Resource<T>.dataOrNull: T? get() = data
val <T> Resource<T>.getData: T? get() = data
val Resource<*>.getCode: Int? get() = ResourceUtils.code(this)
val Resource<*>.getMessage: String? get() = message
/** A failure's message, or an empty string for any other state. */
fun Resource<*>.getErrorMessage(): String = ResourceUtils.getErrorMessage(this) ?: ""

fun <T> Resource<T>.getData(): T? = data
fun <T> Resource<T>.dataOrNull(): T? = data
fun <T> Resource<T>.getOrNull(): T? = data
fun Resource<*>.getCode(): Int? = ResourceUtils.code(this)
fun Resource<*>.getMessage(): String? = message
fun <T> Resource<T>.getDataOrDefault(default: T): T = data ?: default
fun <T> Resource<T>.dataOrDefault(default: T): T = data ?: default

/** The data of a Success; a Failure throws the exception it carries (or an ApiErrorException). */
fun <T> Resource<T>.getDataOrThrow(): T = when (this) {
    is Resource.Success -> data
    is Resource.Failure -> throw throwable ?: ApiErrorException(code, message, Any::class)
    else -> throw IllegalStateException("no data yet: $this")
}

/** A Success whose data is null becomes a Failure, so the result always holds data. */
fun <T> Resource<T?>.nonNull(): Resource<T> = when (this) {
    is Resource.Success -> data?.let { Resource.Success(it, isCache, costTime, message) }
        ?: Resource.Failure(code, message ?: "data is null", ApiNullDataException(Any::class))
    is Resource.Failure -> Resource.Failure(code, message, throwable, costTime)
    Resource.Loading -> Resource.Loading
    Resource.Idle -> Resource.Idle
}

fun <T, R> Resource<T>.map(transform: (T) -> R): Resource<R> = when (this) {
    is Resource.Success -> Resource.Success(transform(data), isCache, costTime, message)
    is Resource.Failure -> Resource.Failure(code, message, throwable, costTime)
    Resource.Loading -> Resource.Loading
    Resource.Idle -> Resource.Idle
}
