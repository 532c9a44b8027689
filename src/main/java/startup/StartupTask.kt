/*
 * Base for startup work with a one-shot outcome record. runTask applies an optional timeout around
 * internalRun, which stamps the start time, calls the subclass's run, and passes success or the
 * caught throwable to complete. complete records only the first outcome, with its error and
 * elapsed time.
 */
package startup

import kotlinx.coroutines.withTimeoutOrNull

abstract class StartupTask(val name: String) {
    private var startTime: Long = 0
    var timeout: Long = 0
    var duration: Long = 0
        private set
    var finished: Boolean = false
        private set
    var error: Throwable? = null
        private set

    /**
     * Only the first call takes effect; later calls, such as the timeout call in runTask, are
     * ignored.
     */
    fun complete(e: Throwable? = null) {
        if (finished) return
        finished = true
        this.error = e
        // Elapsed time is measured from startTime, which internalRun sets just before run().
        this.duration = System.currentTimeMillis() - startTime
    }

    abstract suspend fun run()

    suspend fun internalRun() {
        // runCatching turns any throwable from run() into a recorded error instead of propagating
        // it.
        runCatching {
            startTime = System.currentTimeMillis()
            run()
            complete()
        }.onFailure {
            complete(it)
        }
    }

    suspend fun runTask() {
        // A timeout of zero or below means no time limit.
        if (timeout <= 0) {
            internalRun()
        } else {
            withTimeoutOrNull(timeout) {
                internalRun()
            }
            // No-op when internalRun already completed the task
            this.complete(IllegalStateException("Task timeout($timeout)"))
        }
    }
}
