package ui.editor.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import app.locale.util.ScopeResolver
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import org.koin.core.qualifier.Qualifier
import resolution.ViewModelResolver
import runtime.Reflection

class EditorHomeViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: Function0<ViewModelStoreOwner>,
    private val factoryProducer: Function0<CreationExtras?>?,
    private val parameters: Function0<*>?
) : Function0<EditorHomeViewModel> {
    /**
     * Resolves EditorHomeViewModel through Koin into the owner's store, so the owner decides its
     * lifetime and who shares it.
     */
    override fun invoke(): EditorHomeViewModel {
        // The same owner yields the same store, hence the same instance on repeated calls.
        val store = ownerProducer.invoke().viewModelStore
        // Falls back to the fragment's extras when no producer is given or it yields null
        val extras = factoryProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        return ViewModelResolver.resolveViewModel(
            Reflection.getOrCreateKotlinClass(
                EditorHomeViewModel::class.java
            ),
            store,
            extras = extras,
            qualifier = qualifier,
            scope = ScopeResolver.getKoin(fragment),
            parameters = parameters
        )
    }
}
