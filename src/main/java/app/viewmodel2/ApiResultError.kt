package app.viewmodel2

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail

/**
 * The failed state of a request (Mavericks' Fail), with the error and the value kept from before.
 */
typealias ApiResultError<T> = Fail<T>

/** The value an async state holds, if any (the last value for Loading and Fail). */
val <T> Async<T>.value: T? get() = invoke()

/** The error of a failed state. */
val Fail<*>.exception: Throwable get() = error

fun Async<*>.isFailed(): Boolean = this is Fail

fun Fail<*>.errorInfo(): Throwable = error
