/*
 * Creates a ModuleDefinition, runs the block on it, and returns it.
 */
package app.store.ext

import app.modules.ModuleDefinition

fun module(isRoot: Boolean = false, block: ModuleDefinition.() -> Unit): ModuleDefinition {
    val module = ModuleDefinition(isRoot)
    module.block()
    return module
}
