/*
 * Resolves GameDetailViewModel through Koin each time it is invoked. It reads the view model store
 * from the owner producer and chooses creation extras. It then calls resolveViewModel with the
 * qualifier, the fragment's Koin scope and the optional parameter producer.
 */
package com.talrotix.gpark.ui.gamedetail.unify

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.gamedetail.GameDetailViewModel
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class GameDetailViewModelLazy(
    val fragment: Fragment,
    val qualifier: Qualifier?,
    val ownerProducer: Function0<*>,
    val extrasProducer: Function0<*>?,
    val factoryProducer: Function0<ParametersHolder>?
) : Lambda<ViewModel>(0), Function0<ViewModel> {

    /**
     * Has no explicit key, so reuse depends on the store and the qualifier.
     */
    override fun invoke(): ViewModel {
        // The owner producer must return a ViewModelStoreOwner, or the cast throws; the resolved
        // view model is held in this owner's store.
        val viewModelStore = (ownerProducer.invoke() as ViewModelStoreOwner).viewModelStore
        // Uses the fragment's default extras when there is no extras producer or it returns null.
        val extras = (extrasProducer?.invoke() as CreationExtras?) ?: fragment.defaultViewModelCreationExtras
        // The fragment's Koin scope supplies dependencies; a null factoryProducer means no
        // constructor parameters.
        return resolveViewModel(GameDetailViewModel::class, viewModelStore, null, extras, qualifier, fragment.getKoinScope(), factoryProducer)
    }
}
