/*
 * Shows one page-by-page list of relation users for a given uuid and type in an Epoxy RecyclerView
 * driven by UserFansItemViewModel. newInstance packs uuid and type into Mavericks arguments, which
 * the fragment view model reads. The controller rebuilds from two state properties, relationUsers
 * and loadMore, adding a row for each user and a footer that asks the view model for the next
 * page. onViewCreated links the refresh state to a loading view, whose callback reloads the first
 * page.
 */
package fans

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.BaseBindingFragment
import app.model.text.loadMoreFooter
import app.model.text.simpleControllerWithTwoProps
import app.navigation.UserFansNavigator
import app.navigation.UserRelationNavigator
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.fragmentViewModel
import com.talrotix.gpark.data.model.profile.RelationListResult
import com.talrotix.gpark.ui.profile.fans.UserFansItemFragmentArgs
import com.talrotix.gpark.ui.profile.fans.UserFansItemModelState
import com.talrotix.gpark.ui.profile.fans.UserFansItemViewModel

class UserFansItemFragment :
    BaseBindingFragment<com.talrotix.gpark.databinding.FragmentUserFansItemBinding>(com.talrotix.gpark.R.layout.fragment_user_fans_item) {

    val viewModel: UserFansItemViewModel by fragmentViewModel()

    companion object {

        public fun newInstance(uuid: String, type: String): UserFansItemFragment {
            return UserFansItemFragment().apply {
                arguments = UserFansItemFragmentArgs(
                    type = type, uuid = uuid
                ).asMavericksArgs()
            }
        }
    }

    /**
     * The footer is added only when the list has users, so an empty result shows no load-more row
     * and cannot request another page. Each row's click passes the model id it receives on as the
     * user id for navigation.
     */
    override fun createController() = simpleControllerWithTwoProps(
        viewModel,
        UserFansItemModelState::relationUsers,
        UserFansItemModelState::loadMore
    ) { list, loadMore ->

        list.onEach { user ->

            addRelationUser(user) { modelId ->
                openUserPage(user, modelId)
            }
        }
        if (list.isNotEmpty()) {
            loadMoreFooter(loadMore, showEnd = false) {
                onLoadMore()
            }
        }
    }

    // Users of type 2 are opened by their user number, all others by their id.
    private fun openUserPage(user: RelationListResult.RelationUserInfo, userId: String) {
        if (user.type != 2) {
            UserRelationNavigator.openUserProfile(this, userId, "fans")
        } else {
            // A null userNumber is passed on as an empty string instead of skipping navigation.
            UserFansNavigator.openProfileByNumber(this, user.userNumber ?: "", userId, "3")
        }
    }

    private fun onLoadMore() {
        viewModel.loadNextPage()
    }

    override val recyclerView: EpoxyRecyclerView
        get() = binding.recyclerView

    override fun getPageName(): String =
         "user_fans_item"

    fun isTrackPageEnabled(): Boolean = false

    override fun invalidate() = Unit

    private fun onRefresh() {
        viewModel.loadFirstPage()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A vertical LinearLayoutManager stacks one user per row.
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        viewModel.onAsync(UserFansItemModelState::refresh)
        // The loading view follows the refresh state, and its callback calls onRefresh, which
        // starts again from the first page.
        viewModel.setupRefreshLoading(
            UserFansItemModelState::refresh,
            binding.loadingView,
            null
        ) { onRefresh() }
    }
}
