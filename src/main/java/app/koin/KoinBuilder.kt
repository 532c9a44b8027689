/*
 * Fluent entry point that creates one KoinApplication and loads modules into it, returning itself
 * so calls chain. When the logger is at INFO, loading is timed and the definition count is logged;
 * otherwise modules load untimed.
 */
package app.koin

import app.modules.ModuleDefinition
import app.timing.measureDuration
import logging.Level

class KoinBuilder {

    val koinApplication = KoinApplication()

    var createdAtStart = true

    fun createEagerInstances() {
        koinApplication.createEagerInstances()
    }

    fun loadModules(modules: List<ModuleDefinition>) {
        // The third argument is false, so eager instances are never created here; callers must
        // invoke createEagerInstances afterwards.
        koinApplication.loadModules(modules, createdAtStart, false)
    }

    fun startModules(modules: List<ModuleDefinition>): KoinBuilder  {
        val logger = koinApplication.logger
        if (logger.isAt(Level.INFO)) {
            val level = Level.INFO
            val time = measureDuration { loadModules(modules) }
            val size = koinApplication.instanceRegistry.countDefinitions()
            koinApplication.logger.log(level, "Started $size definitions in $time ms")
        } else {
            loadModules(modules)
        }
        return this
    }

    fun modules(vararg modules: ModuleDefinition): KoinBuilder {
        return startModules(modules.toList())
    }

    companion object {
        fun create(): KoinBuilder {
            return KoinBuilder()
        }
    }

}
