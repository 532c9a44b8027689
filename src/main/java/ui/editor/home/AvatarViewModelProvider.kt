package ui.editor.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import app.locale.util.ScopeResolver
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import org.koin.core.qualifier.Qualifier
import resolution.ViewModelResolver
import runtime.Reflection

class AvatarViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: Function0<ViewModelStoreOwner>,
    private val factoryProducer: Function0<CreationExtras?>?,
    private val parameters: Function0<*>?
) : Function0<AvatarViewModel> {
    /**
     * Resolves AvatarViewModel through Koin into the owner's store, whose lifetime bounds the
     * instance.
     */
    override fun invoke(): AvatarViewModel {
        // Same owner means same store, so repeated calls return one shared instance.
        val store = ownerProducer.invoke().viewModelStore
        // Falls back to the fragment's extras when no producer is given or it yields null
        val extras = factoryProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        return ViewModelResolver.resolveViewModel(
            Reflection.getOrCreateKotlinClass(
                AvatarViewModel::class.java
            ),
            store,
            extras = extras,
            qualifier = qualifier,
            scope = ScopeResolver.getKoin(fragment),
            parameters = parameters
        )
    }
}
