package app.handler

import kotlin.coroutines.cancellation.CancellationException

/**
 * runCatching for suspending code: a cancellation is rethrown so the coroutine still stops.
 */
inline fun <R> runCatchingSuspend(block: () -> R): Result<R> = try {
  Result.success(block())
} catch (e: CancellationException) {
  throw e
} catch (e: Throwable) {
  Result.failure(e)
}
