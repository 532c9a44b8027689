package app.startup.dsl

import flags.EnvFlag
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import startup.project.Project
import startup.task.StartupTask
import timber.log.Timber
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

private val projectTasks = ConcurrentHashMap<String, MutableList<StartupTask>>()

/**
 * A startup project named [name]; [launcher] runs with the Project as receiver on its first
 * launch. The Application sets the project's host before launching it.
 */
fun create(name: String, launcher: suspend Project.() -> Unit): Project =
    Project(name).apply { setLauncher(launcher) }

/** The tasks this project has created so far, in order. */
fun Project.tasks(): List<StartupTask> = projectTasks[name].orEmpty()

private fun Project.newTask(name: String, type: String, process: EnvFlag): StartupTask =
    StartupTask(name, type, process).also {
        projectTasks.getOrPut(this.name) { CopyOnWriteArrayList() }.add(it)
    }

private inline fun Project.runTask(task: StartupTask, block: () -> Unit) {
    onTaskStart(task)
    val start = System.currentTimeMillis()
    try {
        block()
    } catch (e: Throwable) {
        task.error = e
        Timber.tag("MetaStartup").e(e, "project:%s task:%s failed", name, task.name)
        throw e
    } finally {
        task.finished = true
        onTaskFinished(task, System.currentTimeMillis() - start)
    }
}

/**
 * A task that runs [block] at once on the calling thread, in the processes [process] names. A
 * failure is logged and kept on the task; the project goes on with its other tasks.
 */
fun Project.createStream(name: String, process: EnvFlag, block: Project.() -> Unit): StartupTask {
    val task = newTask(name, "stream", process)
    if (isInProcess(process)) {
        runCatching { runTask(task) { block() } }
    } else {
        task.finished = true
    }
    return task
}

/**
 * A task that runs [block] on [dispatcher] (the project's own context when null), in the
 * processes [process] names. Only await() waits for it; await() rethrows its failure.
 */
fun Project.createStreamFlow(
    name: String,
    process: EnvFlag,
    dispatcher: CoroutineDispatcher? = null,
    block: suspend Project.() -> Unit
): StartupTask {
    val task = newTask(name, "streamFlow", process)
    if (isInProcess(process)) {
        task.job = async(dispatcher ?: coroutineContext) {
            runTask(task) { block() }
        }
    } else {
        task.finished = true
    }
    return task
}
