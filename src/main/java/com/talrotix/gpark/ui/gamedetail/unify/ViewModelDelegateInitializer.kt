/*
 * Given a Mavericks state factory, this returns the viewModelKClass view model for
 * PgcGameDetailState. The view model is scoped to the fragment through a FragmentViewModelContext,
 * which is built from the fragment's activity, its arguments and the fragment itself.
 */
package com.talrotix.gpark.ui.gamedetail.unify

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass

/**
 * Creates the fragment-scoped view model for [PgcGameDetailState] from the given state factory.
 */
@OptIn(InternalMavericksApi::class)
class ViewModelDelegateInitializer<VM : MavericksViewModel<PgcGameDetailState>>(
    val viewModelKClass: KClass<VM>,
    val thisRef: Fragment,
    val thisName: KClass<*>
) : Lambda<VM>(1), Function1<MavericksStateFactory<VM, PgcGameDetailState>, VM> {

    /**
     * Takes one argument, the state factory, which builds the initial state.
     */
    override fun invoke(mavericksStateFactory: MavericksStateFactory<VM, PgcGameDetailState>): VM {
        // requireActivity throws unless the fragment is attached. The key is thisName's Java class
        // name, matching ViewModelNameProvider, so both reach the same view model. The false flag
        // lets a missing view model be created instead of having to exist already.
        return MavericksViewModelProvider.get(viewModelKClass.java, PgcGameDetailState::class.java, FragmentViewModelContext(thisRef.requireActivity(), thisRef._fragmentArgsProvider(), thisRef), thisName.java.name, false, mavericksStateFactory)
    }
}
