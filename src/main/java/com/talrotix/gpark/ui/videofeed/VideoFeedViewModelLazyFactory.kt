/*
 * Binds a fragment property to a lazily resolved VideoFeedViewModel through the Mavericks delegate
 * factory. The key class's name, supplied by VideoFeedKeyName, is the view model key. The fragment
 * type must be both a Fragment and a MavericksView.
 */
package com.talrotix.gpark.ui.videofeed

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

class VideoFeedViewModelLazyFactory<T>(
    private val viewModelKClass: KClass<VideoFeedViewModel>,
    private val existingViewModel: Boolean,
    private val viewModelProvider: (MavericksStateFactory<VideoFeedViewModel, VideoFeedViewModelState>) -> VideoFeedViewModel,
    private val keyKClass: KClass<*>
) :
    MavericksDelegateProvider<
            T,
            VideoFeedViewModel>(

    ) where T : Fragment, T : MavericksView {
    /**
     * Each delegated property gets its own Lazy. viewModelProvider (for example a
     * VideoFeedViewModelDelegate) and existingViewModel are passed to the factory unchanged.
     */
    override fun provideDelegate(
        thisRef: T,
        property: KProperty<*>
    ): Lazy<VideoFeedViewModel> =
        Mavericks.viewModelDelegateFactory
            .createLazyViewModel(
                thisRef,
                property,
                viewModelKClass,
                VideoFeedKeyName(keyKClass),
                VideoFeedViewModelState::class,
                existingViewModel,
                viewModelProvider
            )

}
