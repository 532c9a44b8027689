package app.viewmodel3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

class ViewModelFactory (private val kind: KClass<out ViewModel>,
                        private val scope: u282.u37f_2,
                        private val qualifier: u751.u37f_2?,
                        private val parameters: () -> u4b8.u37f_2) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(viewModelClass: Class<T>, values: CreationExtras): T{
        // The caller's parameters are combined with the creation extras, and the view model is
        // resolved from scope by kind and qualifier. The cast to T holds only when kind matches
        // the requested class.
        val androidParameters = ub1d.u37f_2(parameters, values)
        return scope.Ԩ(kind, qualifier) { androidParameters } as T
    }
    }
