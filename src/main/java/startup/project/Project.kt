/*
 * A named startup project that runs its launcher block at most once and logs project and task
 * timings tagged with the current process. Process details come from host, so host must be set
 * before any getter or log call. setLauncher must run before launch, or the lateinit launcher
 * throws. The scope context is Dispatchers.IO, so coroutines started on this project run there.
 */
package startup.project

import android.app.Application
import app.logging.Logger2
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import startup.env.AnalyticsTracker
import flags.EnvFlag
import startup.task.StartupTask
import kotlinx.coroutines.Dispatchers

class Project(val name: String) : CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    /**
     * Must be assigned before application, processName, process, isMainProcess or any log method
     * is used, because each one reads it.
     */
    lateinit var host: AnalyticsTracker
    val threadName: String
        get() = Thread.currentThread().name
    val application: Application
        get() = host.application
    /**
     * The process counts as main when its name equals the application's package name.
     */
    val isMainProcess: Boolean
        get() = processName == application.packageName
    val processName: String
        get() = host.processName
    val process: EnvFlag
        get() = host.process()

    /**
     * True when the current process is the flag itself or is listed in flag.processes().
     */
    fun isInProcess(flag: EnvFlag) = process == flag || flag.processes().contains(process)
    private val started = AtomicBoolean(false)
    private lateinit var launcher: suspend Project.() -> Unit
    private var job: Deferred<*>? = null

    private fun onProjectFinish(cost: Long) {
        Logger2.tag("MetaStartup").i("project:%s, process:%s onProjectFinish cost:%s, threadName:%s", name, this.process, cost, threadName)
    }

    private fun onProjectStart() {
        Logger2.tag("MetaStartup").i("project:%s, process:%s onProjectStart threadName:%s", name, this.process, threadName)
    }

    fun onTaskFinished(task: StartupTask, cost: Long) {
        Logger2.tag("MetaStartup").i("project:%s, process:%s onTaskFinished task:%s, type:%s, cost:%s, threadName:%s", name, this.process, task.name, task.type, cost, threadName)
    }

    fun onTaskStart(task: StartupTask) {
        Logger2.tag("MetaStartup").i("project:%s, process:%s onTaskStart task:%s, type:%s, threadName:%s", name, this.process, task.name, task.type, threadName)
    }

    /**
     * Wraps the block: logs the start, times the block in wall-clock milliseconds, stores an empty
     * async on IO as job without awaiting it, then logs the elapsed cost.
     */
    fun setLauncher(block: suspend Project.() -> Unit) {
        launcher = {
            onProjectStart()
            val start = System.currentTimeMillis()
            block()
            job = async(this.coroutineContext) { }
            onProjectFinish(System.currentTimeMillis() - start)
        }
    }

    suspend fun launch() {
        // getAndSet checks and marks in one atomic step, so only the first caller runs the
        // launcher. Later or concurrent callers return at once without waiting for it.
        if (!started.getAndSet(true)) {
            launcher.invoke(this)
        }
    }

    fun startRunBlocking() {
        // Blocks the calling thread until launch returns. On a repeat call it returns immediately.
        runBlocking {
            launch()
        }
    }
}
