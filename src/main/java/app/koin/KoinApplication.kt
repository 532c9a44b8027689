/*
 * Holds the instance, scope and property registries and a logger for one application, and loads
 * module definitions into them. Modules are flattened once, registered as instance definitions,
 * then used to declare scopes. Eager instances are built last, and only on request.
 */
package app.koin

import app.koin.core.InstanceRegistry
import app.koin.core.Koin
import app.koin.core.ScopeRegistry
import app.modules.ModuleDefinition
import app.modules.flatten
import app.scope.params.ScopedParams
import app.timing.measureDuration
import logging.Logger2
import logging.NoOpLogger

class KoinApplication {

    val koin = Koin(this)
    val instanceRegistry = InstanceRegistry(this)
    val scopeRegistry = ScopeRegistry(this)
    val propertyRegistry = ScopedParams(this)

    var logger: Logger2 = NoOpLogger()

    /**
     * create eagers instances definitions
     */
    fun createEagerInstances() {
        logger.debug("Create eager instances ...")
        // measureDuration times only the registry's eager creation, so the debug line reports that
        // step alone in ms.
        val time = measureDuration {
            instanceRegistry.createEagerInstances()
        }
        logger.debug("Created eager instances in $time ms")
    }

    fun loadModules(
        modules: List<ModuleDefinition>,
        allowOverride: Boolean = true,
        createEagerInstances: Boolean = false
    ) {
        val flatten = flatten(modules)
        instanceRegistry.loadModules(flatten, allowOverride)
        koin.declareScopes(flatten)
        if (createEagerInstances) {
            createEagerInstances()
        }
    }

}
