/*
 * Binds a fragment property to a lazily resolved CommunityFeedTabViewModel through the Mavericks
 * delegate factory. The key class's name, supplied by CommunityFeedTabKeyName, is the view model
 * key. The fragment type must be both a Fragment and a MavericksView.
 */
package com.talrotix.gpark.ui.videofeed

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView
import com.talrotix.gpark.ui.post.tab.CommunityFeedTabModelState
import com.talrotix.gpark.ui.post.tab.CommunityFeedTabViewModel
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

class CommunityFeedTabViewModelLazyFactory<T>(
    private val viewModelKClass: KClass<CommunityFeedTabViewModel>,
    private val existingViewModel: Boolean,
    private val viewModelProvider: (MavericksStateFactory<CommunityFeedTabViewModel, CommunityFeedTabModelState>) -> CommunityFeedTabViewModel,
    private val keyKClass: KClass<*>
) :
    MavericksDelegateProvider<
            T,
            CommunityFeedTabViewModel>(

    ) where T : Fragment, T : MavericksView {
    /**
     * Each delegated property gets its own Lazy. viewModelProvider (for example a
     * CommunityFeedTabViewModelDelegate) and existingViewModel are passed to the factory
     * unchanged.
     */
    override fun provideDelegate(
        thisRef: T,
        property: KProperty<*>
    ): Lazy<CommunityFeedTabViewModel> =
        Mavericks.viewModelDelegateFactory
            .createLazyViewModel(
                thisRef,
                property,
                viewModelKClass,
                CommunityFeedTabKeyName(keyKClass),
                CommunityFeedTabModelState::class,
                existingViewModel,
                viewModelProvider
            )

}
