/*
 * Lets a Fragment that is also a MavericksView declare a PostDetailState view model property with
 * "by", handing the work to Mavericks' global view model delegate factory.
 */
package com.talrotix.gpark.ui.post.v2

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * stateFactory has the same function type as MavericksDelegateCreator, and it and
 * existingViewModel are passed through unchanged.
 */
internal class MavericksFragmentDelegateFactory<T, VM : MavericksViewModel<PostDetailState>>(
  private val viewModelClass: KClass<VM>,
  private val existingViewModel: Boolean,
  private val
      stateFactory: (MavericksStateFactory<VM, PostDetailState>) -> VM,
  private val keyClass: KClass<*>
) : MavericksDelegateProvider<T, VM>() where T : Fragment, T : MavericksView {
  /**
   * Called once when the delegated property is set up; it returns a Lazy, and KeyNameProvider
   * derives the key from keyClass.
   */
  public override fun provideDelegate(thisRef: T, property: KProperty<*>):
      Lazy<VM> =
      Mavericks.viewModelDelegateFactory.createLazyViewModel(thisRef, property, viewModelClass,
      KeyNameProvider(keyClass), PostDetailState::class, existingViewModel, stateFactory)
}
