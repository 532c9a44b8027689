/*
 * Bridges Mavericks view model creation to subclasses that also need the Android component owning
 * the view model. Mavericks calls the final create and initialState, which resolve the fragment or
 * activity from the context and forward to the open overloads, both of which return null unless a
 * subclass overrides them.
 */
package com.talrotix.gpark.ui.core

import android.content.ComponentCallbacks
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext

abstract class KoinViewModelFactory<VM : MavericksViewModel<S>, S : MavericksState> :
    MavericksViewModelFactory<VM, S> {

    // The fragment when the view model is fragment scoped, otherwise the activity.
    private val ViewModelContext.androidContext: ComponentCallbacks
        get() = if (this is FragmentViewModelContext) {
            fragment
        } else {
            activity
        }

    /**
     * Override to build the view model; androidContext is the fragment or activity resolved above.
     */
    open fun create(androidContext: ComponentCallbacks, viewModelContext: ViewModelContext, state: S): VM? {
        return null
    }

    final override fun create(viewModelContext: ViewModelContext, state: S): VM? {
        return create(viewModelContext.androidContext, viewModelContext, state)
    }

    open fun initialState(
        androidContext: ComponentCallbacks,
        viewModelContext: ViewModelContext
    ): S? {
        return null
    }

    final override fun initialState(viewModelContext: ViewModelContext): S? {
        return initialState(viewModelContext.androidContext, viewModelContext)
    }
}
