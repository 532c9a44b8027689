/*
 * Shows a profile tab of user designs as a grid, with a horizontal strip of tags above it, and one
 * Mavericks view model drives both. Each of the two Epoxy controllers rebuilds from two state
 * properties. Clicking a tag asks the view model to change page and then scrolls the strip, and
 * the grid footer asks for the next page. A long press stores the pressed design in
 * selectedProfile and shows a small popup; its text opens a confirm dialog, and confirming deletes
 * the stored design.
 */
package app.feed.ugc

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.args
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.fragmentViewModel
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.outfit.UgcDesignProfile
import com.talrotix.gpark.data.model.outfit.UgcDesignProfileTag
import com.talrotix.gpark.databinding.FragmentProfileTabUgcDesignBinding
import com.talrotix.gpark.databinding.PopUpProfileUgcDesignBinding
import com.talrotix.gpark.ui.core.views.MetaEpoxyController
import com.talrotix.gpark.ui.dialog.ConfirmDialog
import com.talrotix.gpark.ui.profile.BaseProfilePage
import com.talrotix.gpark.ui.view.center.CenterLayoutManager
import app.model.text.loadMoreFooter
import app.model.text.simpleControllerWithTwoProps
import app.core.BaseBindingFragment
import app.navigation.UgcDesignNavActions
import app.lifecycle2.dp2px
import app.util2.DensityUtil
import app.lifecycle2.screenWidth
import com.talrotix.gpark.ui.outfit.ProfileUgcDesignFragmentArgs
import com.talrotix.gpark.ui.outfit.ProfileUgcDesignState
import com.talrotix.gpark.ui.outfit.ProfileUgcDesignViewModel
import app.widget.DropDownPopupWindow

class ProfileUgcDesignFragment :
    BaseBindingFragment<FragmentProfileTabUgcDesignBinding>(R.layout.fragment_profile_tab_ugc_design) {

    private val args by args<ProfileUgcDesignFragmentArgs>()
    private val vm by fragmentViewModel(ProfileUgcDesignViewModel::class)

    /**
     * Holds the design that was long-pressed until the confirm dialog closes or the view is
     * destroyed; the dialog callback reads it rather than capturing the design.
     */
    private var selectedProfile: UgcDesignProfile? = null

    /**
     * Lazy so onCreate can restore the tag controller's saved state before any view exists; the
     * same instance is kept when the view is recreated.
     */
    private val controllerLazy = lazy { buildTagController() }
    /**
     * Default of 4 columns, recomputed in onViewCreated; the footer also uses it as its span so it
     * covers a whole row.
     */
    private var spanCount = 4

    private val popupBindingLazy: Lazy<PopUpProfileUgcDesignBinding> = lazy {
        PopUpProfileUgcDesignBinding.inflate(layoutInflater)
    }
    /**
     * Assigned in onViewCreated, so a long press can only show it after the view is set up.
     */
    private lateinit var popupWindow: DropDownPopupWindow

    private var userUuid = ""

    private val itemListener = object : UgcDesignListener {
        override fun onProfileClick(profile: UgcDesignProfile, index: Int) {
            UgcDesignNavActions.toDesignDetail(
                this@ProfileUgcDesignFragment,
                profile.itemId,
                10002
            )
        }

        override fun onProfileLongClick(view: View, profile: UgcDesignProfile, index: Int) {
            selectedProfile = profile
            popupBindingLazy.value.also {
                // Measures the card with unspecified specs so its measured size is known before
                // the first show; the offsets below are computed from that size.
                it.cardView.measure(
                    View.MeasureSpec.makeMeasureSpec(
                        0,
                        View.MeasureSpec.UNSPECIFIED
                    ), View.MeasureSpec.makeMeasureSpec(
                        0,
                        View.MeasureSpec.UNSPECIFIED
                    )
                )
            }
            // Center the popup horizontally above the pressed item
            val offsetX = ((view.width.coerceAtLeast(view.measuredWidth) -
                    popupBindingLazy.value.cardView.measuredWidth) / 2) - dp2px(4)
            // Example: anchor 200px wide, card 120px and 60px tall, 4dp = 8px gives offsetX
            // (200-120)/2-8 = 32 and offsetY -(60+8) = -68.
            val offsetY = -popupBindingLazy.value.cardView.measuredHeight - dp2px(4)
            popupWindow.showAtAnchor(view, offsetX, offsetY)
        }

        override fun onTagClick(tag: UgcDesignProfileTag, index: Int) {
            // The scroll runs in the callback handed to the view model, so the strip moves only
            // after changePage has handled the index and tag code.
            vm.changePage(index, tag.code) {
                binding.wrapRecyclerView.smoothScrollToPosition(index)
            }
        }
    }

    override val recyclerView: EpoxyRecyclerView
        get() = this@ProfileUgcDesignFragment.binding.recyclerView

    override fun getFragmentName(): String = "fragment_profile_ugc_design"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the tag controller's state here, paired with the save in onSaveInstanceState.
        controllerLazy.value.onRestoreInstanceState(savedInstanceState)
    }

    override fun onDestroyView() {
        // Drops the remembered design together with the view.
        selectedProfile = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        controllerLazy.value.onSaveInstanceState(outState)
    }

    override fun invalidate() {
        // do nothing
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The host must be a BaseProfilePage, or this cast throws a ClassCastException; its uuid
        // is the initial keyword.
        userUuid = (parentFragment as BaseProfilePage).uuid
        vm.setKeyword(userUuid)
        // On one's own profile the keyword follows the signed-in user; null info or uuid is
        // ignored, and the keyword is set again only when the uuid changes.
        if (args.isMe) {
            vm.userStore.userLiveData.observe(viewLifecycleOwner) { info ->
                val uuid = info?.uuid ?: return@observe
                if (userUuid != uuid) {
                    userUuid = uuid
                    vm.setKeyword(userUuid)
                }
            }
        }
        // On a pad: a 1600px screen with 24dp = 48px and 88dp = 176px gives (1600-48)/176 = 8
        // columns by integer division, and never fewer than 4.
        spanCount = if (DensityUtil.isPad(requireContext())) {
            ((screenWidth(requireContext()) - dp2px(24)) / dp2px(88)).coerceAtLeast(4)
        } else {
            4
        }

        val binding = this@ProfileUgcDesignFragment.binding
        binding.loadingView.setVerticalBias(0.08f)
        // The tag strip scrolls horizontally through a CenterLayoutManager, which is the layout
        // manager that onTagClick's smoothScrollToPosition acts on.
        val layoutManager = CenterLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.wrapRecyclerView.layoutManager = layoutManager

        binding.wrapRecyclerView.setController(controllerLazy.value)
        recyclerView.layoutManager = GridLayoutManager(requireContext(), spanCount)

        popupWindow = DropDownPopupWindow(
            popupBindingLazy.value.root,
            -1,
            -1
        ).apply {
            isTouchable = true
            isOutsideTouchable = true
            isFocusable = true
            isClippingEnabled = false
            animationStyle = 0
        }

        // Tapping the popup's root, outside the card's own handlers, closes it.
        popupBindingLazy
            .value
            .root
            .setOnClickListener {
                popupWindow.dismiss()
            }
        popupBindingLazy.value.text.setOnClickListener {
            // The dialog callback deletes only when the action is confirm and a design is still
            // stored; every dismissal clears the selection. The popup is dismissed right after,
            // which does not touch selectedProfile.
            ConfirmDialog.Builder(this)
                .title(getString(R.string.delete_ugc_design_confirm_title))
                .content(
                    getString(R.string.delete_ugc_design_confirm_message),
                    contentTopMargin = dp2px(10)
                )
                .cancelBtnTxt(getString(R.string.cancel))
                .confirmBtnTxt(getString(R.string.delete))
                .dismissCallback { action ->
                    val profile = selectedProfile
                    if (profile != null && action == ConfirmDialog.ACTION_CONFIRM) {
                        vm.deleteProfile(profile)
                    }
                    selectedProfile = null
                }
                .navigate()
            popupWindow.dismiss()
        }

        // Binds the grid's outfits to the loading and refresh views; the empty text depends on
        // whose profile this is, and a refresh reloads from the first page with load(true).
        vm.setupRefreshLoading(
            ProfileUgcDesignState::outfits,
            binding.loadingView,
            binding.refreshLayout,
            getString(
                if (args.isMe) R.string.profile_ugc_design_empty_mine
                else R.string.profile_ugc_design_empty_other
            )
        ) {
            vm.load(true)
        }
        // A failure loading tags shows the error state, and success only returns the loading view
        // to loading.
        vm.onAsync(
            ProfileUgcDesignState::tags,
            onFailure = { _, _ ->
                this@ProfileUgcDesignFragment.binding.loadingView.showError()
            },
            onSuccess = {
                this@ProfileUgcDesignFragment.binding.loadingView.showLoading()
            }
        )
        // Errors from paging and from deletion are shown as toasts.
        vm.registerAsyncErrorToast(ProfileUgcDesignState::loadMore)
        vm.registerAsyncErrorToast(ProfileUgcDesignState::deleteUgcDesignResult)
    }

    /**
     * Each tag is added with its index and the current tagCode, so a click can pass back the
     * position to scroll to.
     */
    fun buildTagController(): MetaEpoxyController =
        simpleControllerWithTwoProps(
            vm,
            ProfileUgcDesignState::tags,
            ProfileUgcDesignState::tagCode
        ) { tags, tagCode ->
            tags()?.forEachIndexed { index, tag ->
                addUgcDesignTabs(tag, tagCode, index, itemListener)
            }
        }

    override fun createController(): MetaEpoxyController =
        simpleControllerWithTwoProps(
            vm,
            ProfileUgcDesignState::outfits,
            ProfileUgcDesignState::loadMore
        ) { outfits, loadMore ->
            val list = outfits()
            // A null or empty list adds no models, not even the footer.
            if (!list.isNullOrEmpty()) {
                list.forEachIndexed { index, profile ->
                    addUgcDesignItems(profile, args.isMe, index, itemListener)
                }
                loadMoreFooter(
                    loadMore,
                    idStr = "ProfileUgcDesignFooter",
                    spanSize = spanCount,
                    showEnd = false
                ) {
                    // Reaching the footer asks for the next page with load(false).
                    vm.load(false)
                }
            }
        }

    companion object {
        /**
         * Packs isMine and userUuid into Mavericks args, which the args delegate reads back.
         */
        fun newInstance(isMine: Boolean, userUuid: String): ProfileUgcDesignFragment {
            val fragment = ProfileUgcDesignFragment()
            fragment.arguments = ProfileUgcDesignFragmentArgs(isMine, userUuid).asMavericksArgs()
            return fragment
        }
    }
}
