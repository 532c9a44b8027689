package definitions

import app.modules.ModuleDefinition
import org.koin.core.instance.InstanceFactory

/**
 * One definition as declared in its module: the module and the factory that makes the instance.
 */
class Registration<R>(val module: ModuleDefinition, val factory: InstanceFactory<R>)
