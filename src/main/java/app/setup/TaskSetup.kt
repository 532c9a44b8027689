/*
 * Project extensions that create tasks named after a flag. task builds a task and hands it the
 * plain action through execute. launchTask builds an async task and launches the suspend block on
 * it.
 */
package app.setup

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import flags.EnvFlag
import startup.project.Project
import task.Task
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

fun Project.task(name: String, flag: EnvFlag, action: () -> Unit): Task {
    val task = Task.create(name, this, flag)
    task.execute(action)
    return task
}

fun Project.launchTask(
    name: String,
    flag: EnvFlag,
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Task {
    // Context and start are passed through unchanged, with defaults of an empty context and
    // CoroutineStart.DEFAULT.
    val task = Task.createAsync(name, this, flag)
    task.launch(context, start, block)
    return task
}
