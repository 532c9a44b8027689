/*
 * Bridges Android's ViewModelProvider to a Koin scope by resolving one fixed ViewModel class with
 * an optional qualifier.
 */
package app.viewmodel3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

class ViewModelFactory (private val kind: KClass<out ViewModel>,
                        private val scope: org.koin.core.scope.Scope,
                        private val qualifier: org.koin.core.qualifier.Qualifier?,
                        private val parameters: () -> org.koin.core.parameter.ParametersHolder) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(viewModelClass: Class<T>, values: CreationExtras): T{
        // The requested viewModelClass is not consulted; the result comes from kind and qualifier.
        // The CreationExtras reach Koin wrapped together with the parameters function.
        val androidParameters = org.koin.androidx.viewmodel.parameter.AndroidParametersHolder(parameters, values)
        return scope.get(kind, qualifier) { androidParameters } as T
    }
    }
