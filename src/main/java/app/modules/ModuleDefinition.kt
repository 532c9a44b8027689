/*
 * Collects Koin instance factories for one module under index keys, along with singleton
 * definitions and scope qualifiers. Identity rests on a generated name.
 */
package app.modules

class ModuleDefinition(val isRoot:Boolean=false) {
    val name: String = org.koin.mp.KoinPlatformTools.generateId()
    var definitions:HashSet<org.koin.core.instance.SingleInstanceFactory<*>> = HashSet()
    val factories : HashMap<String, org.koin.core.instance.InstanceFactory<*>> = HashMap()
    val scopes : HashSet<org.koin.core.qualifier.Qualifier> = HashSet()
    val includedModules:List<ModuleDefinition> = ArrayList()
    override fun equals(other: Any?): Boolean {
        return when{
            this===other->true
            // Equality needs exactly this class and equal generated names. hashCode uses the same
            // name, so hashed sets stay consistent with equals.
            other!=null&&ModuleDefinition::class.java===other::class.java->(other as? ModuleDefinition).let{if (name!=it?.name) false else true}
            else->false
        }
    }
    override fun hashCode(): Int {
        return name.hashCode()
    }
       fun declare(factory: org.koin.core.instance.InstanceFactory<*>) {
        val descriptor:org.koin.core.definition.BeanDefinition<*> = factory.beanDefinition
        // The key combines primary type, qualifier and scope qualifier. putFactory then
        // overwrites, without error, any factory already stored under that key.
        val key = org.koin.core.definition.indexKey(descriptor.primaryType, descriptor.qualifier, descriptor.scopeQualifier)
        putFactory(key, factory)
    }
   fun addDefinition(definition:org.koin.core.instance.SingleInstanceFactory<*>) {
        this.definitions.add(definition)
    }
    fun putFactory(key: String,factory:org.koin.core.instance.InstanceFactory<*>):Unit { this.factories[key] = factory }
}
