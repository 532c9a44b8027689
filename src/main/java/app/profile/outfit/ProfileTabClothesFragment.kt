/*
 * Shows a profile's saved outfit styles in a three-column Epoxy grid, with pull-to-refresh,
 * paging, try-on, like and delete. The view model's styles and loadMore state drive the
 * controller, which builds one item per style and a load-more footer. The uuid comes from the
 * parent profile page. For the signed-in user it is also refreshed from user-info updates, and
 * each change is pushed to the view model as the search keyword. Deleting is a three-step flow:
 * onMoreClick stores selectedStyle and opens the popup, the popup text opens a confirm dialog, and
 * onDeleteConfirmed acts on and then clears selectedStyle.
 */
package app.profile.outfit

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.core.BaseBindingFragment as BaseEpoxyFragment
import app.lifecycle2.DimenUtils
import app.model.text.simpleControllerWithTwoProps
import app.model.text.LoadEnd
import app.model.text.loadMoreFooter
import app.resources.R
import app.util2.GsonUtil
import app.widget.DropDownPopupWindow
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.args
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.fragmentViewModel
import com.talrotix.gpark.data.model.editor.RoleStyle
import com.talrotix.gpark.data.model.user.MetaUserInfo
import com.talrotix.gpark.databinding.FragmentProfileTabClothesBinding
import com.talrotix.gpark.databinding.PopUpProfileOutfitBinding
import com.talrotix.gpark.function.editor.RoleGameTryOn
import com.talrotix.gpark.ui.core.views.MetaEpoxyController
import com.talrotix.gpark.ui.dialog.ConfirmDialog.ConfirmDialogBuilder
import com.talrotix.gpark.ui.main.StartupModeViewModel
import com.talrotix.gpark.ui.profile.BaseProfilePage
import com.talrotix.gpark.ui.profile.outfit.ProfileTabOutfitFragmentArgs
import com.talrotix.gpark.ui.profile.outfit.ProfileTabOutfitState
import com.talrotix.gpark.ui.profile.outfit.ProfileTabOutfitViewModel
import editor.GameInteractHelper
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ProfileTabClothesFragment :
    BaseEpoxyFragment<FragmentProfileTabClothesBinding>(R.layout.fragment_profile_tab_clothes) {

    companion object {
        fun newInstance(isMe: Boolean, uuid: String): ProfileTabClothesFragment {
            return ProfileTabClothesFragment().apply {
                // The args are stored as Mavericks arguments, so both the args() delegate below
                // and the fragment view model can read isMe and uuid.
                arguments = ProfileTabOutfitFragmentArgs(isMe, uuid).asMavericksArgs()
            }
        }
    }

    private val viewModel by fragmentViewModel(ProfileTabOutfitViewModel::class)
    private val navController by activityViewModel<StartupModeViewModel>()

    private val args: ProfileTabOutfitFragmentArgs by args()

    /**
     * The binding is inflated once per fragment instance and reused as the content of each popup
     * window that onViewCreated creates.
     */
    private val popupBinding by lazy { PopUpProfileOutfitBinding.inflate(layoutInflater) }
    private lateinit var popupWindow: DropDownPopupWindow

    /**
     * Holds the style picked from the more menu together with its list position, until the delete
     * dialog returns a result.
     */
    private var selectedStyle: Pair<RoleStyle, Int>? = null
    private var uuid: String = ""

    override fun onDestroyView() {
        selectedStyle = null
        popupWindow.dismiss()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fragment must be hosted inside a BaseProfilePage, or this cast throws.
        uuid = (parentFragment as BaseProfilePage).uuid
        viewModel.updateSearchKeyword(uuid)

        if (args.isMe) {
            // Only the own-profile tab follows user-info changes, because the signed-in user's
            // uuid can change while the view exists.
            viewModel.profileRepository.userInfoLiveData().observe(viewLifecycleOwner, ::onUserInfoChanged)
        }
        viewBinding.loadingView.setVerticalBias(0.08f)
        // The span count of 3 here must match the footer's spanSize, so the footer fills a whole
        // row.
        viewBinding.epoxyRecyclerView.layoutManager = GridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false)

        // The popup fills the screen, so a tap anywhere on its root dismisses it, and only the
        // text view starts deletion.
        popupWindow = DropDownPopupWindow(popupBinding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
            isTouchable = true
            isOutsideTouchable = true
            isFocusable = true
            isClippingEnabled = false
            animationStyle = 0
        }
        popupBinding.root.setOnClickListener(::dismissPopup)
        popupBinding.text.setOnClickListener(::showConfirmDialog)

        viewModel.setupRefreshLoading(
            ProfileTabOutfitState::styles,
            viewBinding.loadingView,
            viewBinding.refreshLayout,
            getString(R.string.no_data),
            onRefresh = ::refreshStyles
        )

        viewModel.registerToast(ProfileTabOutfitState::toast)
        viewModel.registerAsyncErrorToast(ProfileTabOutfitState::loadMore)
    }

    override val recyclerView: EpoxyRecyclerView get() = viewBinding.epoxyRecyclerView
    override fun getPageName(): String = "profile_tab_clothes"

    /**
     * The controller rebuilds whenever either the styles or the loadMore state changes.
     */
    override fun createController() = simpleControllerWithTwoProps(
        viewModel,
        ProfileTabOutfitState::styles,
        ProfileTabOutfitState::loadMore
    ) { styles, loadMore ->
        buildStyles(this, styles, loadMore)
    }

    private fun buildStyles(
        epoxyController: MetaEpoxyController,
        styles: Async<List<RoleStyle>>,
        loadMore: Async<LoadEnd>
    ) {
        // While the Async holds no list, nothing is built, not even the footer.
        val items = styles() ?: return

        // An empty list also adds no footer, so paging cannot be triggered when there are no
        // items.
        if (items.isEmpty()) return

        items.forEachIndexed { index, roleStyle ->
            buildStyleItem(epoxyController, roleStyle, index, args.isMe, styleListener)
        }

        epoxyController.loadMoreFooter(
            loadMore,
            idStr = "LoadMoreFooter-ProfileTabClothes",
            spanSize = 3,
            showEnd = false
        ) {
            // Runs when the footer asks for more, and fetches the next page.
            requestMoreStyles()
        }
    }

    private fun requestMoreStyles() {
        // Passes false, whereas refreshStyles passes true.
        viewModel.getClothesList(false)
    }

    private fun onUserInfoChanged(userInfo: MetaUserInfo?) {
        val uuid = userInfo?.uuid ?: return
        // The uuid is compared first, so the search is not reset when the LiveData emits the same
        // user again.
        if (this.uuid != uuid) {
            this.uuid = uuid
            viewModel.updateSearchKeyword(this.uuid)
        }
    }

    private fun dismissPopup(ignore: View) {
        popupWindow.dismiss()
    }

    private fun showConfirmDialog(view: View) {
        ConfirmDialogBuilder(this)
            .setTitle(getString(R.string.style_delete_confirm_message, getString(R.string.track)))
            .setPositiveButton(getString(R.string.delete))
            .setNegativeButton(getString(R.string.cancel))
            .setCancelable(true)
            .setOnResult {
                onDeleteConfirmed(it)
            }
            .show()
        // The popup closes right away, but selectedStyle stays set until the dialog result
        // arrives.
        popupWindow.dismiss()
    }

    private fun onDeleteConfirmed(which: Int) {
        val pair = selectedStyle
        if (pair != null) {
            val (roleStyle, position) = pair
            // 1 means the deletion was confirmed; tracked as result 0
            val result = if (which == 1) {
                // For example, if which is 1 for the style at position 4, that style is deleted
                // and "0" is tracked; any other value skips deletion and tracks "1".
                viewModel.deleteStyle(roleStyle, position)
                0
            } else {
                1
            }
            EventTracker.trackPairs(
                AnalyticsEvents.EVENT_STYLE_DELETE_CLICK,
                "shareid" to (roleStyle.style.shareId ?: ""),
                "result" to result.toString()
            )
        }
        // The selection is cleared for every result, so a later popup can't act on a stale style.
        selectedStyle = null
    }

    private fun refreshStyles() {
        viewModel.getClothesList(true)
    }

    private val styleListener = object : ProfileStyleListener {
        override fun onTryOn(roleStyle: RoleStyle, position: Int) {
            EventTracker.trackPairs(
                AnalyticsEvents.EVENT_STYLE_TRYON_CLICK,
                "shareid" to (roleStyle.style.shareId ?: ""),
                "uuid" to uuid
            )
            // navController is activity-scoped, so this reset applies beyond this fragment.
            navController.resetStartupMode()
            GameInteractHelper.sendTryOn(
                RoleGameTryOn.create(
                    from = if (args.isMe) "my_profile" else "other_profile",
                    allowTryOn = true,
                    roleData = GsonUtil.toJson(roleStyle)
                )
            )
        }

        override fun onLikeClick(roleStyle: RoleStyle, position: Int) {
            EventTracker.trackPairs(
                AnalyticsEvents.EVENT_STYLE_LIKE_CLICK,
                "shareid" to (roleStyle.style.shareId ?: ""),
                "uuid" to uuid,
                "like" to if (roleStyle.isLike()) "1" else "0"
            )
            viewModel.toggleLike(roleStyle, position)
        }

        override fun onMoreClick(view: View, roleStyle: RoleStyle, position: Int) {
            selectedStyle = Pair(roleStyle, position)
            // The card is measured with UNSPECIFIED specs to get its natural width before it is
            // shown, because the offset below needs that width.
            popupBinding.cardView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            // The popup is shifted left of the anchor by the card width plus a margin. For
            // example, a 120 px card with dp(2) yielding 6 gives xOff = -126.
            val xOff = -popupBinding.cardView.measuredWidth - DimenUtils.dp(2)
            val yOff = -DimenUtils.dp(4)
            popupWindow.showAtAnchor(view, xOff, yOff)
        }
    }
}
