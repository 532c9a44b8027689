/*
 * Wraps the fragment, its activity and its arguments in a Mavericks view model context, then asks
 * MavericksViewModelProvider for the UgcGameDetailState view model under the key class's name,
 * using the supplied state factory for the initial state.
 */
package com.talrotix.gpark.ui.gamedetail.unify

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import kotlin.reflect.KClass

/** Creates the fragment-scoped view model holding [UgcGameDetailState]. */
@OptIn(InternalMavericksApi::class)
class UgcGameDetailViewModelFactory<VM : MavericksViewModel<UgcGameDetailState>>(
    private val viewModelClass: KClass<VM>,
    private val receiver: Fragment,
    private val keyClass: KClass<*>
) : (MavericksStateFactory<VM, UgcGameDetailState>) -> VM {

    override fun invoke(stateFactory: MavericksStateFactory<VM, UgcGameDetailState>): VM {
        // requireActivity throws IllegalStateException while the fragment is unattached, so invoke
        // must run only after attachment.
        val viewModelContext = FragmentViewModelContext(
            receiver.requireActivity(),
            receiver._fragmentArgsProvider(),
            receiver
        )
        // The key is keyClass's Java name; a call with the same key name and store returns the
        // view model already held instead of building a new one.
        return MavericksViewModelProvider.get(
            viewModelClass.java,
            UgcGameDetailState::class.java,
            viewModelContext,
            keyClass.java.name,
            initialStateFactory = stateFactory
        )
    }
}
