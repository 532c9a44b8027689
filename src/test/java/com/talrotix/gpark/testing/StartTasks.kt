package com.talrotix.gpark.testing

import android.os.Looper
import app.startup.dsl.tasks
import app.startup3.attachContextTask
import app.startup3.onCreateTask
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import startup.task.StartupTask

/**
 * Waits for the start's tasks of this process, running the main looper meanwhile: a task on
 * Dispatchers.Main (the push task) resumes through it, so blocking the main thread would stall it.
 * Rethrows a task's failure.
 */
fun awaitStartTasks(): List<StartupTask> {
    val tasks = attachContextTask.tasks() + onCreateTask.tasks()
    val deadline = System.currentTimeMillis() + 30_000
    while (tasks.any { !it.finished } && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    check(tasks.all { it.finished }) { "start tasks not done: " + tasks.filter { !it.finished }.map { it.name } }
    runBlocking { tasks.forEach { it.await() } }
    return tasks
}
