/*
 * Resolves StartupModeViewModel in the view model store of whatever owner ownerProducer returns,
 * creating it through Koin in the fragment's scope only when the store has no instance yet.
 * Because the key is the owner's store, fragments that produce the same owner share one instance.
 */
package ui.editor.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.android.ext.android.getKoinScope
import com.talrotix.gpark.ui.main.StartupModeViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder

class StartupModeViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: Function0<ViewModelStoreOwner>,
    private val factoryProducer: Function0<CreationExtras?>?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<StartupModeViewModel> {
    override fun invoke(): StartupModeViewModel {
        // The owner is fetched on each invoke rather than at construction, so it only needs to
        // exist when the lambda runs.
        val store = ownerProducer.invoke().viewModelStore
        // Falls back to the fragment's extras when no producer is given or it yields null
        val extras = factoryProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        return resolveViewModel(
            StartupModeViewModel::class,
            store,
            extras = extras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }
}
