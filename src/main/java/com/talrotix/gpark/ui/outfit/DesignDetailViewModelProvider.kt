/*
 * Obtains the view model for a fragment when invoked with a state factory; its function type
 * matches the stateFactory parameter of DesignDetailDelegateFactory. invoke gives Mavericks a
 * FragmentViewModelContext built from the host activity, the fragment's arguments and the fragment
 * itself, keyed by keyClass's JVM name. requireActivity throws if the fragment is not attached.
 */
package com.talrotix.gpark.ui.outfit

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass

internal class DesignDetailViewModelProvider<VM : MavericksViewModel<UgcDesignDetailState>>(private val viewModelClass: KClass<VM>, private val fragment: Fragment, private val keyClass: KClass<*>) : Lambda<VM>(1), Function1<MavericksStateFactory<VM, UgcDesignDetailState>, VM> {
    override fun invoke(factory: MavericksStateFactory<VM, UgcDesignDetailState>): VM {
        return MavericksViewModelProvider.get(viewModelClass.java, UgcDesignDetailState::class.java, FragmentViewModelContext(fragment.requireActivity(), fragment._fragmentArgsProvider(), fragment), keyClass.java.name, false, factory)
    }
}
