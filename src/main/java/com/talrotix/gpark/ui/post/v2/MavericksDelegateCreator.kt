/*
 * Gets a Mavericks view model for a fragment through MavericksViewModelProvider, typed to
 * PostDetailState and built from a caller-supplied state factory. The view model context combines
 * the host activity, the fragment's arguments and the fragment itself. That ties the view model to
 * this fragment rather than to the activity.
 */
package com.talrotix.gpark.ui.post.v2

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import kotlin.reflect.KClass

// Creates the fragment's view model, keyed by the key class name.
internal class MavericksDelegateCreator<VM : MavericksViewModel<PostDetailState>>(
  private val viewModelClass: KClass<VM>,
  private val fragment: Fragment,
  private val keyClass: KClass<*>
) : (MavericksStateFactory<VM, PostDetailState>) -> VM {
  /**
   * requireActivity throws if the fragment is not attached, so invoke only after attachment; the
   * key string is the same JVM name KeyNameProvider yields for the same key class.
   */
  @OptIn(InternalMavericksApi::class)
  public override fun invoke(stateFactory: MavericksStateFactory<VM, PostDetailState>): VM =
      MavericksViewModelProvider.get(viewModelClass.java, PostDetailState::class.java,
      FragmentViewModelContext(fragment.requireActivity(), fragment._fragmentArgsProvider(), fragment),
      keyClass.java.name, initialStateFactory = stateFactory)
}
