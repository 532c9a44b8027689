/*
 * Finds the CommunityFeedTabViewModel shared by a child fragment. It searches the fragment's
 * ancestors for an existing instance stored under the key class's name, starting at the nearest
 * parent and moving outward. When the lookup throws ViewModelDoesNotExistException for one
 * ancestor, the search moves up one level. If no ancestor holds an instance, a new one is created
 * in the outermost ancestor. Activity and arguments always come from the original fragment; only
 * the owning fragment changes.
 */
package com.talrotix.gpark.ui.videofeed

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx.ViewModelDoesNotExistException
import com.airbnb.mvrx._fragmentArgsProvider
import com.talrotix.gpark.ui.post.tab.CommunityFeedTabModelState
import com.talrotix.gpark.ui.post.tab.CommunityFeedTabViewModel
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass

@OptIn(InternalMavericksApi::class)
class CommunityFeedTabViewModelDelegate(
    private val fragment: Fragment,
    private val viewModelKClass: KClass<CommunityFeedTabViewModel>,
    private val keyKClass: KClass<*>,
) :
    Lambda<CommunityFeedTabViewModel>(1),
    Function1<MavericksStateFactory<CommunityFeedTabViewModel, CommunityFeedTabModelState>, CommunityFeedTabViewModel> {

    override fun invoke(p1: MavericksStateFactory<CommunityFeedTabViewModel, CommunityFeedTabModelState>): CommunityFeedTabViewModel {
        // A fragment with no parent fails at once, so findOwner below starts non-null and the
        // later findOwner!! holds.
        fragment.parentFragment ?: throw ViewModelDoesNotExistException(
            "There is no parent fragment for ${fragment.javaClass.name} so view model ${viewModelKClass.java.name} could not be found."
        )
        var parent = fragment.parentFragment
        val keyName = keyKClass.java.name
        while (parent != null) {
            try {
                val config = FragmentViewModelContext(
                    activity = fragment.requireActivity(),
                    args = fragment._fragmentArgsProvider(),
                    fragment = parent
                )
                // forExistingViewModel = true makes the lookup throw instead of creating, so no
                // instance is ever made in an intermediate parent.
                return MavericksViewModelProvider.get(
                    viewModelClass = viewModelKClass.java,
                    stateClass = CommunityFeedTabModelState::class.java,
                    viewModelContext = config,
                    key = keyName,
                    forExistingViewModel = true,
                )
            } catch (ex: ViewModelDoesNotExistException) {
                // Moves to the next ancestor; the loop ends once the outermost fragment has also
                // failed.
                parent = parent.parentFragment
            }
        }
        // No existing view model was found, so it is created in the topmost parent fragment
        var findOwner = fragment.parentFragment
        // Climbs to the fragment that has no parent. For a chain A > B > fragment, findOwner goes
        // from B to A, and A becomes the owner.
        while (findOwner?.parentFragment != null) {
            findOwner = findOwner.parentFragment
        }
        val config = FragmentViewModelContext(
            activity = fragment.requireActivity(),
            args = fragment._fragmentArgsProvider(),
            fragment = findOwner!!
        )
        // Only this call passes p1, so the initial state factory is used only when a new instance
        // is created.
        return MavericksViewModelProvider.get(
            viewModelClass = viewModelKClass.java,
            stateClass = CommunityFeedTabModelState::class.java,
            viewModelContext = config,
            key = keyKClass.java.name,
            initialStateFactory = p1,
        )
    }
}
