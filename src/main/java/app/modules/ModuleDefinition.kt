package app.modules

class ModuleDefinition(val isRoot:Boolean=false) {
    /**
     * Equality and hashing use only this name, not the definitions, factories or scopes.
     */
    val name: String = u3cc.u528_2.Ϳ.ԩ()
    var definitions:HashSet<u4e7.u52c_2<*>> = HashSet()
    val factories : HashMap<String, u4e7.u52a_2<*>> = HashMap()
    val scopes : HashSet<u751.u37f_2> = HashSet()
    val includedModules:List<ModuleDefinition> = ArrayList()
    override fun equals(other: Any?): Boolean {
        return when{
            this===other->true
            // Two modules are equal when both are exactly this class and their names match.
            other!=null&&ModuleDefinition::class.java===other::class.java->(other as? ModuleDefinition).let{if (name!=it?.name) false else true}
            else->false
        }
    }
    override fun hashCode(): Int {
        return name.hashCode()
    }
       fun declare(factory: u4e7.u52a_2<*>) {
        val descriptor:u397.u37f_2<*> = factory.ԩ()
        // The key is built from three descriptor parts. A factory with an existing key replaces
        // the earlier one.
        val key = u397.u528_2.Ϳ(descriptor.Ԩ(), descriptor.ԩ(), descriptor.Ԫ())
        putFactory(key, factory)
    }
   fun addDefinition(definition:u4e7.u52c_2<*>) {
        this.definitions.add(definition)
    }
    fun putFactory(key: String,factory:u4e7.u52a_2<*>):Unit { this.factories[key] = factory }
}
