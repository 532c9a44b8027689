package com.talrotix.gpark.ui.gamedetail.unify

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import review.RelationRepository

@OptIn(KoinInternalApi::class)
class RelationRepositoryLazy(
    val fragment: Fragment,
    val qualifier: Qualifier?,
    val ownerProducer: Function0<*>,
    val extrasProducer: Function0<*>?,
    val factoryProducer: Function0<ParametersHolder>?
) : Lambda<ViewModel>(0), Function0<ViewModel> {

    override fun invoke(): ViewModel {
        // The owner producer must yield a ViewModelStoreOwner, or the cast throws
        // ClassCastException.
        val viewModelStore = (ownerProducer.invoke() as ViewModelStoreOwner).viewModelStore
        // A missing producer or a null result falls back to the fragment's default creation
        // extras.
        val extras = (extrasProducer?.invoke() as CreationExtras?) ?: fragment.defaultViewModelCreationExtras
        // No explicit key is passed, and resolution uses the fragment's Koin scope with the given
        // qualifier.
        return resolveViewModel(RelationRepository::class, viewModelStore, null, extras, qualifier, fragment.getKoinScope(), factoryProducer)
    }
}
