package ui.editor.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import app.locale.util.ScopeResolver
import com.talrotix.gpark.ui.main.StartupModeViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import org.koin.core.qualifier.Qualifier
import resolution.ViewModelResolver
import runtime.Reflection

class StartupModeViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: Function0<ViewModelStoreOwner>,
    private val factoryProducer: Function0<CreationExtras?>?,
    private val parameters: Function0<*>?
) : Function0<StartupModeViewModel> {
    /**
     * Resolves StartupModeViewModel through Koin into the owner's store; passing the activity as
     * owner shares one instance across fragments.
     */
    override fun invoke(): StartupModeViewModel {
        // The owner is fetched at call time, so it must already be available here.
        val store = ownerProducer.invoke().viewModelStore
        // Falls back to the fragment's extras when no producer is given or it yields null
        val extras = factoryProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        return ViewModelResolver.resolveViewModel(
            Reflection.getOrCreateKotlinClass(
                StartupModeViewModel::class.java
            ),
            store,
            extras = extras,
            qualifier = qualifier,
            scope = ScopeResolver.getKoin(fragment),
            parameters = parameters
        )
    }
}
