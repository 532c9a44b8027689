/*
 * Reads fields out of a DataResult without casts, with each helper giving null or false when the
 * result is another variant, and maps a success payload to a new type. The JvmName gives Java
 * callers one class for all these functions.
 */
@file:JvmName("DataResultKt")

package com.meta.lib.api.resolve.data.model

inline fun <T> getCode(result: DataResult<T>) = (result as? DataResult.Error)?.code

inline fun <T> getData(result: DataResult<T>) = (result as? DataResult.Success<T>)?.data

inline fun <T> getException(result: DataResult<T>) = (result as? DataResult.Error)?.error

inline fun  getFailed(result: DataResult<*>) = result is DataResult.Error

inline fun  getLoading(result: DataResult<*>) = result is DataResult.Loading

inline fun <T> getMessage(result: DataResult<T>) = (result as? DataResult.Error)?.message

/**
 * A Success with null data counts as not succeeded, so succeeded and failed can both be false.
 */
inline fun  getSucceeded(result: DataResult<*>) = result is DataResult.Success<*> && result.data != null

/**
 * A Success that holds null also falls back to default.
 */
inline fun <T> successOr(result: DataResult<T>, default: T) = (getData(result) ?: default)

/**
 * The code is kept, but isCache resets to false, e.g. Success(200, 3, true).map { it * 2 } gives
 * Success(200, 6, false).
 */
fun <I, O> DataResult<I>.map(transform: (I) -> O): DataResult<O> = when(this){
    is DataResult.Error -> DataResult.Error(code, message, error) // Copy Error with the same fields
    DataResult.Loading -> DataResult.Loading // Keep Loading as is
    is DataResult.Success -> DataResult.Success(code, transform(data))
}

// The same reads as extension properties, as most callers use them.
val <T> DataResult<T>.data: T? @JvmName("dataOf") get() = getData(this)
val DataResult<*>.succeeded: Boolean @JvmName("succeededOf") get() = getSucceeded(this)
val DataResult<*>.failed: Boolean @JvmName("failedOf") get() = getFailed(this)
val DataResult<*>.loading: Boolean @JvmName("loadingOf") get() = getLoading(this)
val <T> DataResult<T>.message: String? @JvmName("messageOf") get() = getMessage(this)
val DataResult<*>.exception: Throwable? @JvmName("exceptionOf") get() = (this as? DataResult.Error)?.error

/** A success that holds nothing: null data or an empty list. */
fun DataResult<*>.isEmpty(): Boolean = this is DataResult.Success<*> && data.let { it == null || it is Collection<*> && it.isEmpty() }
