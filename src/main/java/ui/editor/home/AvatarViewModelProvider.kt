/*
 * Creates or fetches AvatarViewModel through Koin, keyed in the view model store of the owner that
 * ownerProducer returns, so callers sharing that owner get the same instance. Creation extras come
 * from the producer or from the fragment.
 */
package ui.editor.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.android.ext.android.getKoinScope
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder

class AvatarViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: Function0<ViewModelStoreOwner>,
    private val factoryProducer: Function0<CreationExtras?>?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<AvatarViewModel> {
    override fun invoke(): AvatarViewModel {
        // The owner is produced on every invoke, so it has to be available at that time.
        val store = ownerProducer.invoke().viewModelStore
        // Falls back to the fragment's extras when no producer is given or it yields null
        val extras = factoryProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        return resolveViewModel(
            AvatarViewModel::class,
            store,
            extras = extras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }
}
