/*
 * Flattens module trees into one ordered set and raises Koin's override error for a duplicate
 * definition key.
 */
package app.modules

fun flatten(modules: List<ModuleDefinition>): Set<ModuleDefinition> {
    val output = LinkedHashSet<ModuleDefinition>()
    collectModules(modules, output)
    return output
}
fun collectModules(modules: List<ModuleDefinition>, result: MutableSet<ModuleDefinition>) {
    // Depth-first preorder: each module is added before its included modules. The LinkedHashSet
    // keeps that order and drops repeats that are equal.
    modules.forEach { moduleDescriptor ->
        result.add(moduleDescriptor)
        collectModules(moduleDescriptor.includedModules, result)

    }
}
fun throwAlreadyDefined(factory: org.koin.core.instance.InstanceFactory<*>, key: String) {
    val type: org.koin.core.definition.BeanDefinition<*> = factory.beanDefinition
    throw org.koin.core.error.DefinitionOverrideException("Already existing definition for $type at $key")
}
