package com.talrotix.gpark.testing

import app.startup3.attachContextTask
import app.startup3.onCreateTask
import org.koin.core.context.GlobalContext
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import startup.project.Project
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Robolectric runs many tests, each with a new Application, in one JVM whose static state stays.
 * Before each test's Application is made, this puts the process back to a fresh start: the
 * backend stand-in is up and BuildConfig.BASE_URL points at it, Koin is stopped and the two
 * startup projects may run again.
 */
class FreshProcess : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        System.setProperty("gpark.base_url", Backend.baseUrl)
        GlobalContext.stopKoin()
        listOf(attachContextTask, onCreateTask).forEach { reset(it) }
        Class.forName("app.startup.dsl.StartupDslKt").getDeclaredField("projectTasks").apply { isAccessible = true }
            .let { (it.get(null) as MutableMap<*, *>).clear() }
    }

    private fun reset(project: Project) {
        Project::class.java.getDeclaredField("started").apply { isAccessible = true }
            .let { (it.get(project) as AtomicBoolean).set(false) }
    }
}
