package app.modules

import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named

/**
 * The same definitions as a Koin module, so startKoin can load them: every factory under its key,
 * the eager singletons of a root module, and those of the modules it includes.
 */
fun ModuleDefinition.toKoinModule(): Module = Module().also { module ->
    flatten(listOf(this)).forEach { definition ->
        module.mappings.putAll(definition.factories)
        module.eagerInstances.addAll(definition.definitions)
    }
}

/** The qualifier of Koin's root scope, the scope these definitions live in. */
fun ScopeRegistry.Companion.getQualifier(): Qualifier = named("_root_")
