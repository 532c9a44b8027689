/*
 * Supplies a lazily obtained view model for a Mavericks fragment whose state is
 * UgcDesignDetailState. provideDelegate hands the Mavericks delegate factory the view model class,
 * the state class, the existingOnly flag and stateFactory. It keys the view model by keyClass's
 * fully qualified JVM name, so any delegate built with the same keyClass asks for the same key.
 */
package com.talrotix.gpark.ui.outfit

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

internal class DesignDetailDelegateFactory<T, VM : MavericksViewModel<UgcDesignDetailState>>(private val viewModelClass: KClass<VM>, private val existingOnly: Boolean, private val stateFactory: Function1<MavericksStateFactory<VM, UgcDesignDetailState>, VM>, private val keyClass: KClass<*>) : MavericksDelegateProvider<T, VM>() where T : Fragment, T : MavericksView {
    override operator fun provideDelegate(thisRef: T, property: KProperty<*>): Lazy<VM> {
        return Mavericks.viewModelDelegateFactory.createLazyViewModel(thisRef, property, viewModelClass, { keyClass.java.name }, UgcDesignDetailState::class, existingOnly, stateFactory)
    }
}
