/*
 * Gets or creates the VideoFeedViewModel owned by the fragment itself, keyed by the key class's
 * name. A new instance is built from the state factory passed in. Unlike the community feed tab
 * delegate, it does not search parent fragments.
 */
package com.talrotix.gpark.ui.videofeed

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass

@OptIn(InternalMavericksApi::class)
class VideoFeedViewModelDelegate(
    private val viewModelKClass: KClass<VideoFeedViewModel>,
    private val fragment: Fragment,
    private val keyKClass: KClass<*>
) : Lambda<VideoFeedViewModel>(1), Function1<MavericksStateFactory<VideoFeedViewModel, VideoFeedViewModelState>, VideoFeedViewModel> {
    override fun invoke(p1: MavericksStateFactory<VideoFeedViewModel, VideoFeedViewModelState>): VideoFeedViewModel {
        val viewModelClass = viewModelKClass.java
        // Activity, arguments and owner all come from the same fragment, so requireActivity throws
        // if that fragment is detached.
        val config = FragmentViewModelContext(
            activity = fragment.requireActivity(),
            args = fragment._fragmentArgsProvider(),
            fragment = fragment
        )
        // Without forExistingViewModel, a missing instance under this key is created rather than
        // reported.
        return MavericksViewModelProvider.get(
            viewModelClass,
            VideoFeedViewModelState::class.java,
            config,
            key = keyKClass.java.name,
            initialStateFactory = p1,
        )
    }
}
