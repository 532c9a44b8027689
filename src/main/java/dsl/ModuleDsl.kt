package dsl

import app.modules.ModuleDefinition

/**
 * A module of definitions, filled by [block]; with [createdAtStart] its singletons are made when
 * Koin starts.
 */
fun configure(createdAtStart: Boolean = false, block: (ModuleDefinition) -> Unit): ModuleDefinition =
    ModuleDefinition(createdAtStart).also(block)
