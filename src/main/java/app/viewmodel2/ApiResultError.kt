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

/** Whether the request should (still or again) be made: not started yet, or failed. */
fun Async<*>.isFailed(): Boolean = shouldLoad

fun Fail<*>.errorInfo(): Throwable = error
