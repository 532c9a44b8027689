/*
 * Shows a paged grid of user-made design feed items from UgcDesignFeedViewModel, rebuilding Epoxy
 * models whenever the state's outfits, loadMore or uniqueTag change. The column count is set once
 * in onViewCreated and reused as the load-more footer's span, so the footer fills a whole row. A
 * popup anchored to the image view offers three sort orders: choosing one calls changeOrderType,
 * and the orderType subscription recolors the labels. Item clicks, long-presses and impressions
 * pass through feedActions to analytics, routing and a report dialog, and like counts returned
 * under "UgcDesignDetailFragment" are pushed back into the view model.
 */
package app.feed.ugc

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.mvrx.fragmentViewModel
import com.talrotix.gpark.data.model.SimpleListData
import com.talrotix.gpark.data.model.outfit.UgcDesignFeed
import com.talrotix.gpark.data.model.reportBlock.ReportType
import com.talrotix.gpark.databinding.FragmentUgcDesignFeedBinding
import com.talrotix.gpark.databinding.PopUpUgcDesignFeedBinding
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import com.talrotix.gpark.ui.core.views.MetaEpoxyController
import com.talrotix.gpark.ui.outfit.UgcDesignFeedState
import com.talrotix.gpark.ui.outfit.UgcDesignFeedViewModel
import com.talrotix.gpark.ui.reportBlock.ReportReasonDialog
import app.core.BaseBindingFragment as BaseRecyclerViewFragment
import app.widget.DropDownPopupWindow as AnchorPopupWindow
import editor.args.FullScreenEditorActivityArgs as EditorArgs
import app.resources.R
import analytics.Analytics
import analytics.EventConstants
import app.lifecycle2.attachWithLifecycle
import app.lifecycle2.dp
import app.lifecycle2.DimenUtils.dp as dpToPx
import app.util2.DensityUtil
import app.lifecycle2.screenWidth
import app.lifecycle2.setOnSafeClickListener
import app.lifecycle2.setActivityResultListener
import app.lifecycle2.setTextColorRes
import app.dialogmanager.SimpleListDialog
import app.navigation.EditorRouter
import app.navigation.ReportRouter
import app.navigation.UgcDesignRouter
import analytics.resid.ResIdMapBuilder
import app.model.text.loadMoreFooter
import app.model.text.simpleControllerWithThreeProps

class UgcDesignFeedFragment : BaseRecyclerViewFragment<FragmentUgcDesignFeedBinding>(R.layout.fragment_ugc_design_feed) {

    private val vm: UgcDesignFeedViewModel by fragmentViewModel()
    /**
     * Holds a value only while a view exists: it is set in onViewCreated and cleared in
     * onDestroyView, and onResume's null-safe calls rely on that.
     */
    private var viewBindingHost: EpoxyVisibilityTracker? = null
    /**
     * Inflated on first access and then kept for the fragment's whole life, so every popupWindow
     * built in onViewCreated reuses this same content view.
     */
    private val vmProperties by lazy { PopUpUgcDesignFeedBinding.inflate(layoutInflater) }
    /**
     * Starts at two and is read by both the grid layout manager and the footer's spanSize, so
     * those two must agree.
     */
    private var spanCount = 2
    /**
     * Assigned in onViewCreated, so showPopupMenu and the sort handlers must not run before it.
     */
    private lateinit var popupWindow: AnchorPopupWindow

    private val feedActions = object : UgcDesignFeedListener {
        override fun onFeedClick(feed: UgcDesignFeed, position: Int) {
            Analytics.trackPairs(
                EventConstants.UGC_DESIGN_FEED_ITEM_CLICK,
                "metrialidid" to feed.feedId, "type" to 0, "authorid" to (feed.uuid ?: "")
            )
            UgcDesignRouter.toDetail(
                this@UgcDesignFeedFragment,
                feed.feedId,
                9008
            )
        }

        // Builds a fresh two-entry dialog on each long-press; the choice is matched by equality
        // against reportItem.
        override fun onFeedLongClick(feed: UgcDesignFeed, position: Int) {
            val reportItem = SimpleListData(getString(R.string.report))
            val deleteItem = SimpleListData(getString(R.string.cancel))
            val moreDef = SimpleListDialog().setItems(listOf(reportItem, deleteItem))
            moreDef.setOnItemSelected { data ->
                // Only the report entry leads anywhere; the other entry just closes the dialog
                if (data == reportItem) {
                    // The confirmation dialog appears only when the callback reports success; a
                    // failed report shows nothing.
                    ReportRouter.report(
                        this@UgcDesignFeedFragment,
                        feed.feedId,
                        ReportType.UgcClothing
                    ) { success ->
                        if (success) {
                            ReportReasonDialog.showConfirmDialog(this@UgcDesignFeedFragment)
                        }
                    }
                }
            }.show(childFragmentManager, "UgcDesignFeedMoreDialog")
        }

        // Sends an impression event with the same parameters as the click event; position is not
        // used.
        override fun onFeedMore(feed: UgcDesignFeed, position: Int) {
            Analytics.trackPairs(
                EventConstants.UGC_DESIGN_FEED_ITEM_SHOW,
                "metrialidid" to feed.feedId, "type" to 0, "authorid" to (feed.uuid ?: "")
            )
        }
    }

    /**
     * Left empty because the list is drawn by the controller and the popup labels by the onEach
     * subscription.
     */
    override fun invalidate() {}

    override fun onDestroyView() {
        // The tracker reference is dropped before super tears the view down.
        viewBindingHost = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Clearing the states first makes every visible item count as newly shown, so impressions
        // can be reported again after each resume.
        viewBindingHost?.clearVisibilityStates()
        viewBindingHost?.requestVisibilityCheck()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On large screens the column count follows the available width, at least two columns
        spanCount = if (DensityUtil.isTablet(requireContext())) {
            val widthDp = screenWidth(this)
            val columnWidthDp = 177.5f
            val paddingDp = 20
            val totalGap = dpToPx(paddingDp)
            val availableWidth = widthDp - totalGap
            (availableWidth / dpToPx(columnWidthDp)).coerceAtLeast(2)
        } else {
            2
        }

        binding.imageView.setOnSafeClickListener { showPopupMenu(it) }
        binding.shadowLayout.setOnSafeClickListener { onShareClick() }
        // The tracker is tied to viewLifecycleOwner, so it follows the view and not the fragment.
        viewBindingHost = EpoxyVisibilityTracker().also { it.attachWithLifecycle(viewLifecycleOwner, recyclerView) }
        recyclerView.setDelayMsWhenRemovingAdapterOnDetach(1)
        // A null animator turns off item change animations, so rebuilt rows and updated like
        // counts appear without animation.
        recyclerView.setItemAnimator(null)
        recyclerView.layoutManager = GridLayoutManager(requireContext(), spanCount, RecyclerView.VERTICAL, false)

        val popupView = vmProperties.root
        // The popup fills the screen and its root dismisses it on tap, so any tap outside the menu
        // card closes it.
        popupWindow = AnchorPopupWindow(
            popupView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            isTouchable = true
            isOutsideTouchable = true
            isFocusable = true
            isClippingEnabled = false
            animationStyle = R.style.PopupAnimation
        }

        vmProperties.root.setOnClickListener { popupWindow.dismiss() }

        vmProperties.firstView.setOnSafeClickListener { onOrderTypeDefault() }
        vmProperties.thirdView.setOnSafeClickListener { onOrderTypeThird() }
        vmProperties.fourthView.setOnSafeClickListener { onOrderTypeSecond() }

        setActivityResultListener(
            "UgcDesignDetailFragment",
            viewLifecycleOwner
        ) { _, bundle ->
            val id = bundle.getString("itemId") ?: return@setActivityResultListener
            val itemCount = bundle.getLong("likeCount")
            vm.updateFeedCount(id, itemCount)
        }

        // Pull-to-refresh and the loading view's retry both call refresh(true), which reloads from
        // the first page.
        vm.setupRefreshLoading(
            UgcDesignFeedState::outfits,
            binding.loadingView,
            binding.refreshLayout
        ) { vm.refresh(true) }

        // Sort index 0 maps to firstText, 1 to secondText and 2 to thirdText; only the label
        // matching the current orderType gets the selected color.
        vm.onEach(UgcDesignFeedState::orderType) { orderType ->
            updateTab(vmProperties.firstText, orderType, 0)
            updateTab(vmProperties.thirdText, orderType, 2)
            updateTab(vmProperties.secondText, orderType, 1)
        }

        // Only load-more failures are shown as a toast here; first-page errors go to the loading
        // view set up above.
        vm.registerAsyncErrorToast(UgcDesignFeedState::loadMore)
    }

    private fun updateTab(tv: TextView, tag: Int, tabIndex: Int) {
        val newColor = if (tag == tabIndex) R.color.text_selected else R.color.text_unselected
        tv.setTextColorRes(newColor)
    }

    override fun getPageName(): String {
        return "fragment_ugc_design_feed"
    }

    override val recyclerView: EpoxyRecyclerView get() {
        return binding.recyclerView
    }

    override fun createController(): MetaEpoxyController {
        // A null or empty list draws nothing, not even the footer; reaching the footer calls
        // refresh(false) to load the next page, and its id includes tag, so a new uniqueTag gives
        // it a new identity.
        return simpleControllerWithThreeProps(vm, UgcDesignFeedState::outfits, UgcDesignFeedState::loadMore, UgcDesignFeedState::uniqueTag) { outfits, loadMore, tag ->
            outfits()?.takeIf { data -> data.isNotEmpty() }?.let { list ->
                val userId = vm.userId
                list.forEachIndexed { index, feed ->
                    addFeedItem(feed, index, userId, tag, feedActions)
                }
                loadMoreFooter(
                    loadMore,
                    idStr = "UgcDesignFeedFooter-$tag",
                    spanSize = spanCount,
                    showEnd = false
                ) { vm.refresh(false) }
            }
        }
    }

    private fun showPopupMenu(v: View) {
        // Measured with UNSPECIFIED specs so the card's natural width is known before the popup
        // has ever been laid out.
        vmProperties.cardView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // For example, a 600-pixel card, a 144-pixel image and dp(16) equal to 48 pixels give 144
        // − 600 − 48, an offset of −504 pixels.
        val xOff = -vmProperties.cardView.measuredWidth + binding.imageView.width.coerceAtLeast(binding.imageView.measuredWidth) - dp(16)
        val yOff = -dp(10)
        popupWindow.showAtAnchor(v, xOff, yOff)
    }

    private fun onShareClick() {
        Analytics.track(EventConstants.FEED_CREATE_CLICK)
        Analytics.track(EventConstants.FEED_CREATE_ENTER)
        Analytics.trackParams(EventConstants.FEED_CREATE_SOURCE) { addAnalyticsParams(it) }
        // The editor is opened on the activity, so the result of the launch does not come back to
        // this fragment.
        EditorRouter.launch(requireActivity(), EditorArgs(9008, "4"))
    }


    private fun onOrderTypeDefault() {
        vm.changeOrderType(0)
        popupWindow.dismiss()
    }

    private fun onOrderTypeThird() {
        vm.changeOrderType(2)
        popupWindow.dismiss()
    }

    private fun onOrderTypeSecond() {
        vm.changeOrderType(1)
        popupWindow.dismiss()
    }

    private fun addAnalyticsParams(param: MutableMap<String, Any?>) {
        param["from"] = "library_feed"
        // The resource-id parameters for source type 9008 are merged into the event map after
        // "from", so a "from" key among them would replace it.
        ResIdMapBuilder.buildParams(ResIdBean().setSourceType(9008)).let {
            param.putAll(it)
        }
    }
}
