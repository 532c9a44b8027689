package mgs.interactor

import java.util.concurrent.atomic.AtomicLong

/**
 * How long the backend's requests take: the network client records each request's duration.
 */
class RequestTimer {
    private val count = AtomicLong()
    private val totalMs = AtomicLong()
    private val lastMs = AtomicLong(-1)

    fun recordDuration(costMs: Long) {
        count.incrementAndGet()
        totalMs.addAndGet(costMs)
        lastMs.set(costMs)
    }

    val requestCount: Long get() = count.get()

    val lastDurationMs: Long get() = lastMs.get()

    /** The mean duration, or 0 before the first request. */
    val averageDurationMs: Long get() = count.get().let { if (it == 0L) 0 else totalMs.get() / it }
}
