/*
 * Gets EditorHomeViewModel from the store of the produced owner, creating it through Koin in the
 * fragment's scope only when that store has no instance yet. The optional qualifier and parameters
 * select and configure the definition.
 */
package ui.editor.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.android.ext.android.getKoinScope
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder

class EditorHomeViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: Function0<ViewModelStoreOwner>,
    private val factoryProducer: Function0<CreationExtras?>?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<EditorHomeViewModel> {
    override fun invoke(): EditorHomeViewModel {
        // The owner is obtained lazily on each call, so it must be ready whenever this lambda
        // first runs.
        val store = ownerProducer.invoke().viewModelStore
        // Falls back to the fragment's extras when no producer is given or it yields null
        val extras = factoryProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        return resolveViewModel(
            EditorHomeViewModel::class,
            store,
            extras = extras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }
}
