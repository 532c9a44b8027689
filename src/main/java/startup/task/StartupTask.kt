package startup.task

import flags.EnvFlag
import kotlinx.coroutines.Deferred

/**
 * One task of a startup Project, named for the log, run only in the processes [process] names.
 * A task that runs on another dispatcher keeps its [job]; [await] waits for it and rethrows its
 * failure. A task that did not run in this process is done at once.
 */
class StartupTask(val name: String, val type: String, val process: EnvFlag) {
    var job: Deferred<Unit>? = null
    var finished: Boolean = false
    var error: Throwable? = null

    suspend fun await(): StartupTask {
        job?.await()
        return this
    }

    /** Lets awaits be written together: `a.await() + b.await() + c.await()`. */
    operator fun plus(other: StartupTask): List<StartupTask> = listOf(this, other)
}
