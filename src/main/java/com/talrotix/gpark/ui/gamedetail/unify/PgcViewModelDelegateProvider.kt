/*
 * Lets a fragment that is also a MavericksView declare a view model property by delegation.
 * provideDelegate hands the fragment, the property, the classes and the state factory to
 * Mavericks' global delegate factory. That factory returns a lazy view model whose state class is
 * fixed to PgcGameDetailState.
 */
package com.talrotix.gpark.ui.gamedetail.unify

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * T must be both a Fragment and a MavericksView.
 */
class PgcViewModelDelegateProvider<T, VM : MavericksViewModel<PgcGameDetailState>>(
    val viewModelKClass: KClass<VM>,
    val keepState: Boolean,
    val stateFactory: Function1<MavericksStateFactory<VM, PgcGameDetailState>, VM>,
    val nameKClass: KClass<*>
) : MavericksDelegateProvider<T, VM>() where T : Fragment, T : MavericksView {

    override fun provideDelegate(thisRef: T, property: KProperty<*>): Lazy<VM> {
        // ViewModelNameProvider turns nameKClass into the key, which is its Java class name;
        // keepState and stateFactory pass through unchanged.
        return Mavericks.viewModelDelegateFactory.createLazyViewModel(thisRef, property, viewModelKClass, ViewModelNameProvider(nameKClass), PgcGameDetailState::class, keepState, stateFactory)
    }
}
