/*
 * Hands a Mavericks fragment property a lazily built view model by passing the view model class,
 * persistence flag and builder to Mavericks' global delegate factory.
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
 * T must be both a Fragment and a MavericksView; stateClass supplies only the name string passed
 * below.
 */
class UgcGameDetailDelegateFactory<T, VM : MavericksViewModel<UgcGameDetailState>>(
    private val viewModelClass: KClass<VM>,
    private val persist: Boolean,
    private val configFactory: (MavericksStateFactory<VM, UgcGameDetailState>) -> VM,
    private val stateClass: KClass<*>
) : MavericksDelegateProvider<T, VM>() where T : Fragment, T : MavericksView {

    /**
     * Returns a Lazy, so the view model is created on first access to the delegated property
     * rather than when the delegate is set up.
     */
    override operator fun provideDelegate(thisRef: T, property: KProperty<*>): Lazy<VM> {
        return Mavericks.viewModelDelegateFactory.createLazyViewModel(
            thisRef,
            property,
            viewModelClass,
            { stateClass.java.name },
            UgcGameDetailState::class,
            persist,
            configFactory
        )
    }
}
