/*
 * Shows a creator feed as a two-column grid, with a horizontal UGC label bar pinned over it that
 * appears once the label row scrolls off the top. LiveData from KolLabelViewModel drives the
 * screen. The combined status and list goes to updateListView. Label and creator lists are pushed
 * into nested adapters found inside rows that are currently bound. User actions from rows arrive
 * through multiAdapterCallbacks, which forwards tag choices to the view model and opens other
 * pages through the navigator objects. Several fields outlive the view and carry state across view
 * recreation, while listeners and adapters are detached in onDestroyView.
 */
package com.talrotix.gpark.ui.kol

import android.graphics.Color
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.fragment.BaseFragment
import com.bumptech.glide.Glide
import com.talrotix.gpark.data.model.LoadStatus
import com.talrotix.gpark.data.model.LoadType
import com.talrotix.gpark.data.model.UniJumpConfig
import com.talrotix.gpark.data.model.creator.CreatorMultiInfo
import com.talrotix.gpark.data.model.creator.ICreatorItem
import com.talrotix.gpark.data.model.creator.KolCreatorInfo
import com.talrotix.gpark.data.model.creator.label.CommonLabelInfo
import com.talrotix.gpark.data.model.creator.label.KolCreatorLabel
import com.talrotix.gpark.data.model.creator.label.UgcPublishLabel
import com.talrotix.gpark.databinding.FragmentCreatorKolBinding
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import com.talrotix.gpark.ui.main.StartupModeViewModel
import com.talrotix.gpark.ui.view.LoadingView
import com.talrotix.gpark.ui.view.center.CenterLayoutManager
import creator.AdapterCallbacks
import creator.KolCreatorMultiAdapter
import delegate.argument
import app.storage3.viewBinding
import ext.dimen
import app.lifecycle2.dip
import app.lifecycle2.dp
import app.lifecycle2.bindingDp
import ext.findFirstVisibleItemOffset
import ext.scrollToPositionWithOffset
import app.lifecycle2.setHeight
import app.lifecycle2.setMargin
import app.lifecycle2.setOnDebounceClickListener
import ext.setOnDebounceItemClickListener
import app.lifecycle2.showToastText
import app.lifecycle2.visibleList
import jump.UniJumpUtils
import adapter.KolLabelAdapter as CreatorLabelAdapter
import label.KolCreatorAdapter
import label.UgcLabelAdapter
import listing.setData
import listing.submitData
import app.widget.EmptyStateProvider
import app.logging.Logger2 as Logger
import app.navigation.KolLabelNavigator
import router.ProfileNavigator
import app.navigation.UgcRouter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.api.GparkApi
import res.R
import viewmodel.KolLabelViewModel

class KolCreatorFragment : BaseFragment() {

    override fun getPageName() = "kol_creator"

    companion object {
        /**
         * Stores the flag in the fragment arguments, so it is restored when the system recreates
         * the fragment; isFromBottom reads it back.
         */
        fun newInstance(isFromBottom: Boolean): KolCreatorFragment {
            return KolCreatorFragment().apply {
                arguments = bundleOf("isFromBottom" to isFromBottom)
            }
        }
    }

    override val binding by viewBinding(FragmentCreatorKolBinding::inflate)
    private val viewModel by viewModel<KolLabelViewModel>()
    private val mainViewModel by activityViewModel<StartupModeViewModel>()
    private val appRepository by inject<GparkApi>()
    /**
     * Defaults to false when the argument is absent. When true, the status bar placeholder and
     * content layout are hidden and the list's bottom margin leaves out the bottom tab height.
     */
    private val isFromBottom by argument(false)
    /**
     * Set by the adapter's onPendingRefresh callback and consumed once in onResume, so a tag
     * refresh requested while the page was away runs when it returns.
     */
    private var pendingTagRefresh = false
    /**
     * Rows use this to stash and restore Parcelable state through putPending and getPending.
     * getPending removes the entry, so each stored value is handed back at most once. It belongs
     * to the fragment, so it survives view recreation.
     */
    private val pendingResults by lazy { HashMap<String, Parcelable?>() }

    /**
     * Footer loader added in setupRecyclerView. onDestroyView removes it from the adapter and
     * clears it, so the next view gets a fresh footer instead of a second copy.
     */
    private var loadingView: LoadingView? = null
    /**
     * Set to 16 dip in initView. It is the offset correction applied when the scroll position is
     * copied between the nested label row and the pinned bar.
     */
    private var smallGapPx = 0
    /**
     * Set to 20 dip in initView. The UGC label row's top must reach this many pixels above the
     * list before the pinned bar shows; at density 2 the row must reach -40px.
     */
    private var largeGapPx = 0
    /**
     * Raised in onDestroyView so that the next Update status applies its list even if it carries a
     * message. updateListView lowers it again.
     */
    private var pendingForceUpdate = false
    /**
     * Pinned bar visibility captured in onDestroyView and reapplied in initUgcLabelList.
     */
    private var ugcLabelListVisible = false

    /**
     * Read by rows through selectedTab and written through setSelectedTab. Keeping it here
     * preserves the selection when rows are rebound.
     */
    private var selectedTabIndex = 0

    // --- Adapters (Lazy) ---

    private val multiAdapter by lazy { KolCreatorMultiAdapter(Glide.with(this), multiAdapterCallbacks) }

    /**
     * Adapter for the pinned bar. updateUgcLabels feeds it alongside the nested UgcLabelAdapter
     * inside the label row.
     */
    private val ugcLabelAdapter by lazy { UgcLabelAdapter(Glide.with(this)) }

    /**
     * A single instance is kept so onDestroyView can remove the same listener it added.
     */
    private val scrollListener by lazy {
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                updateUgcTabVisibility()
            }
        }
    }

    /**
     * Interface through which multiAdapter's rows read fragment state and report user actions.
     */
    private val multiAdapterCallbacks: AdapterCallbacks = object : AdapterCallbacks {
        // Read from viewLifecycleOwner on each access. Accessing it while no view exists throws,
        // so rows must only use it while a view exists.
        override val lifecycle: Lifecycle
            get() = viewLifecycleOwner.lifecycle

        override fun putPending(key: String, parcelable: Parcelable?) {
            pendingResults[key] = parcelable
        }

        override fun getPending(key: String): Parcelable? {
            return pendingResults.remove(key)
        }

        override val selectedTab: Int get() = selectedTabIndex

        // Only 30 and 60 open a page; any other tab value does nothing here.
        override fun onTabChanged(newTab: Int) {
            when (newTab) {
                30 -> KolLabelNavigator.openKolHome(this@KolCreatorFragment)
                60 -> KolLabelNavigator.openRecommendedUgc(this@KolCreatorFragment)
            }
        }

        // Tracks the click with type tab_brief, then selects the tag. showCreatorLabelSheet does
        // the same with type tab_all.
        override fun onTagClick(tagId: Int) {
            EventTracker.track(AnalyticsEvents.C_INVITE_SNAPCHAT_CLICK, "tagid" to tagId.toString(), "type" to "tab_brief")
            viewModel.selectTag(tagId)
        }

        override fun onTagMore(tagId: Int) {
            KolLabelNavigator.openFollowedKol(this@KolCreatorFragment)
        }

        override fun onStarClick(userId: String) {
            // Tracks only, with no navigation. The tag id is read from the view model at click
            // time.
            EventTracker.track(
                AnalyticsEvents.C_INVITE_FRIEND_QR_CLICK,
                "userid" to userId,
                "tagid" to viewModel.selectedTag.toString(),
                "type" to "tab_star"
            )
        }

        override fun onUgcTagSelected(tagId: Int?) {
            viewModel.selectUgcTag(tagId)
        }

        override fun setSelectedTab(position: Int) {
            selectedTabIndex = position
        }

        override fun onCreatorTabMore() {
            showCreatorLabelSheet()
        }

        override fun onUgcTabMore() {
            showUgcLabelSheet()
        }

        override fun onCreatorLabelMore() {
            // Opens the label page only when labels have loaded and the list is not empty;
            // otherwise the tap is ignored.
            val labels = viewModel.creatorLabels.value
            if (!labels.isNullOrEmpty()) {
                KolLabelNavigator.openKolCreatorLabels(this@KolCreatorFragment, labels)
            }
        }

        override fun onCreatorAvatarClick(userId: String, source: String) {
            ProfileNavigator.openUserProfile(this@KolCreatorFragment, userId, source)
        }

        override fun onPendingRefresh() {
            pendingTagRefresh = true
        }

        override fun onCreatorClick(pkg: String, path: String, creator: ICreatorItem) {
            // The creator's categoryId becomes the source type and pkg becomes the source name.
            openGameDetail(pkg, path, ResIdBean.create().setSourceType(creator.categoryId).setSourceName(pkg))
        }

        override fun onJump(model: UniJumpConfig, path: String, position: Int) {
            UniJumpUtils.jumpByConfig(this@KolCreatorFragment, model, "choice_operation", 7807)
        }

        override fun setFilter(labelId: String?, isFromUgc: Boolean) {
            viewModel.setFilter(labelId, isFromUgc)
        }

        override fun getUgcLabels(): List<UgcPublishLabel> {
            // Returns an empty list until the LiveData holds a value. The two getters below do the
            // same.
            return viewModel.ugcLabels.value ?: emptyList()
        }

        override fun getCreatorLabels(): List<KolCreatorLabel> {
            return viewModel.creatorLabels.value ?: emptyList()
        }

        override fun getCreators(): List<KolCreatorInfo> {
            return viewModel.creators.value ?: emptyList()
        }

    }

    // --- Logic ---

    private fun setupClickListeners() {
        binding.imageView.setOnDebounceClickListener {
            EventTracker.track(AnalyticsEvents.C_KOL_SEARCH_CLICK)
            UgcRouter.openSearch(this)
        }
    }

    private fun initViews() {
        // Both views are hidden when the page is opened from the bottom.
        visibleList(binding.statusBarPlaceHolder, binding.contentLayout, visible = !isFromBottom)
        binding.epoxyRecyclerView.setMargin(
            bottom = if (isFromBottom) dip(24) else dimen(R.dimen.bottom_tab_height) + dip(24)
        )
        // Pull-to-refresh and the retry button both call refresh, whose result comes back through
        // the creatorMultiInfos observer.
        binding.refreshLayout.setOnRefreshListener { viewModel.refresh() }

        binding.loadingView.setRetryListener { viewModel.refresh() }

        // The list and its scroll listener are set up before the pinned bar. The handler returns
        // early while the bar's adapter has no data, so early scrolls are harmless.
        setupRecyclerView()
        initUgcLabelList()
    }

    // Shows the pinned UGC label bar once the UGC label cell scrolls past the top, keeping both lists aligned
    private fun updateUgcTabVisibility() {
        // Nothing can be pinned until UGC labels have arrived.
        if (ugcLabelAdapter.data.isEmpty()) {
            return
        }
        val layoutManager = binding.epoxyRecyclerView.layoutManager as? LinearLayoutManager
        // The row is located by data index, and findViewByPosition returns null when the row is
        // not laid out, which ends the check.
        val index = multiAdapter.data.indexOfFirst { it.isUgcLabelTab }
        if (index >= 0 && layoutManager != null) {
            val view = layoutManager.findViewByPosition(index) ?: return
            // For example, with largeGapPx at 40, a row top of -45 counts as reached and a row top
            // of -10 does not.
            val reachTop = view.top <= -largeGapPx
            val visible = isUgcTabVisible()
            // Shows the bar and copies the inner list's first visible item and offset into it,
            // less smallGapPx. If the inner list is at position 3 with offset 10 and smallGapPx is
            // 32, the bar scrolls to position 3 with offset -22.
            if (reachTop && !visible) {
                binding.labelList.root.visibility = View.VISIBLE
                val itemList = view.findViewById<RecyclerView>(R.id.rvContent) ?: return
                val (found, position, offset) = itemList.findFirstVisibleItemOffset()
                if (found) {
                    binding.labelList.labelList.scrollToPositionWithOffset(position, offset - smallGapPx)
                }
            } else if (!reachTop && visible) {
                binding.labelList.root.visibility = View.INVISIBLE
                val (found, position, offset) = binding.labelList.labelList.findFirstVisibleItemOffset()
                if (found) {
                    val itemList = view.findViewById<RecyclerView>(R.id.rvContent) ?: return
                    itemList.scrollToPositionWithOffset(position, offset + smallGapPx)
                }
            }
        }
    }

    private fun isUgcTabVisible() = binding.labelList.root.isVisible

    private fun setupRecyclerView() {
        // Referencing the lazy property builds the adapter here, before footer and load-more
        // setup.
        multiAdapter

        // Footer loader 100dp tall, kept in loadingView so updateListView can show or hide it.
        val footerLoading = LoadingView(requireContext())
        multiAdapter.addFooterView(footerLoading)
        footerLoading.setHeight(100.dp)
        loadingView = footerLoading

        multiAdapter.loadMoreModule.loadMoreView = EmptyStateProvider()
        multiAdapter.loadMoreModule.isEnableLoadMore = true

        // Load-more is skipped when no view exists or a pull refresh is running, so the two loads
        // do not overlap.
        multiAdapter.loadMoreModule.setOnLoadMoreListener {
            if (isViewCreated() && !binding.refreshLayout.isRefreshing) {
                viewModel.loadMore()
            }
        }

        // Only items that convert to UGC game info open the detail page; other taps are ignored. A
        // missing game code becomes an empty string.
        multiAdapter.setOnDebounceItemClickListener { _, _, position ->
            val info = multiAdapter.getItemOrNull(position)
            val ugcGameInfo = info?.toUgcGameInfo()
            if (ugcGameInfo != null) {
                val resIdBean = ResIdBean.create()
                    .setSourceType(ugcGameInfo.categoryId)
                    .setSourceName(ugcGameInfo.game.id)
                EventTracker.track(
                    AnalyticsEvents.C_UGC_GAME_CLICK,
                    "gameid" to ugcGameInfo.game.id,
                    "show_categoryid" to 7807,
                    "packagename" to ugcGameInfo.game.packageName
                )
                openGameDetail(ugcGameInfo.game.id, ugcGameInfo.game.getAvailableGameCode() ?: "", resIdBean)
            }
        }

        // Two-span grid. The span lookup below decides which rows take the full width.
        binding.epoxyRecyclerView.layoutManager = object : GridLayoutManager(requireContext(), 2) {
            override fun onLayoutChildren(
                recycler: RecyclerView.Recycler,
                state: RecyclerView.State
            ) {
                // Exceptions thrown during layout are ignored
                runCatching { super.onLayoutChildren(recycler, state) }
            }
        }.apply {
            // Items of view type 80 take one span, so two sit side by side; every other type fills
            // the row.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val viewType = multiAdapter.getItemViewType(position)
                    if (viewType == 80) return 1
                    return 2
                }
            }

        }

        binding.epoxyRecyclerView.adapter = multiAdapter

        // Each scroll re-checks whether the pinned UGC bar should show.
        binding.epoxyRecyclerView.addOnScrollListener(scrollListener)


    }


    private fun initUgcLabelList() {
        val dynamicBinding = binding.labelList
        dynamicBinding.root.setMargin(top = dynamicBinding.bindingDp(12))
        // Reapplies the visibility saved in onDestroyView. isInvisible keeps the bar's layout
        // space even while hidden.
        dynamicBinding.root.isInvisible = !ugcLabelListVisible
        dynamicBinding.root.isClickable = true
        dynamicBinding.root.setBackgroundColor(Color.WHITE)
        dynamicBinding.imageView.setOnDebounceClickListener { showUgcLabelSheet() }
        dynamicBinding.labelTitleView.text = getString(R.string.kol_more_label)
        dynamicBinding.labelList.layoutManager = CenterLayoutManager(context, RecyclerView.HORIZONTAL, false)
        dynamicBinding.labelList.setMargin(left = 16.dp)

        // A tap only selects the tag. The new label list comes back through the ugcLabels observer
        // into updateUgcLabels.
        ugcLabelAdapter.setOnItemClickListener { _, _, position ->
            val label = ugcLabelAdapter.getItemOrNull(position) ?: return@setOnItemClickListener
            viewModel.selectUgcTag(label.tagId)
        }
        dynamicBinding.labelList.adapter = ugcLabelAdapter
    }

    override fun initView() {
        // The gaps are computed before initViews, because the scroll handler it installs relies on
        // them.
        smallGapPx = dip(16)
        largeGapPx = dip(20)
        initViews()
        setupClickListeners()
        observeViewModel()
    }

    override fun loadData() {
        // The result reaches updateListView through the creatorMultiInfos observer.
        viewModel.refresh()
    }

    private fun observeViewModel() {
        viewModel.searchEvent.observe(viewLifecycleOwner) { showToastText(it) }

        // The pair holds the load status first and the list second; the list is copied into a
        // mutable list for the adapter.
        viewModel.creatorMultiInfos.observe(viewLifecycleOwner) { updateListView(it.first, it.second?.toMutableList()) }
        // Null label or creator values become empty lists before they reach the update methods.
        viewModel.ugcLabels.observe(viewLifecycleOwner) { updateUgcLabels(it ?: emptyList()) }
        viewModel.creatorLabels.observe(viewLifecycleOwner) { updateCreatorLabels(it ?: emptyList()) }
        viewModel.creators.observe(viewLifecycleOwner) { updateKolInfos(it ?: emptyList()) }
    }

    override fun onDestroyView() {
        // Removes the footer before clearing the reference, so the adapter, which outlives the
        // view, does not keep the old footer.
        loadingView?.let { multiAdapter.removeFooterView(it) }
        loadingView = null
        // Raised so the first Update after the view is recreated repopulates the adapter.
        pendingForceUpdate = true
        // Captured while the binding still exists, before super clears the view.
        ugcLabelListVisible = isUgcTabVisible()

        binding.epoxyRecyclerView.removeOnScrollListener(scrollListener)

        // Detaching both adapters stops the fragment-held adapters from referencing views of the
        // destroyed layout.
        binding.epoxyRecyclerView.adapter = null
        binding.labelList.labelList.adapter = null

        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Clear MultiAdapter cache on pause
        multiAdapter.clearCache()
    }

    override fun onResume() {
        super.onResume()
        // Rebinds every row, which pairs with the cache clear done in onPause.
        binding.epoxyRecyclerView.adapter?.notifyDataSetChanged()
        // Runs a refresh requested through onPendingRefresh at most once per request.
        if (pendingTagRefresh) {
            pendingTagRefresh = false
            viewModel.refreshTags()
        }
    }


    private fun showCreatorLabelSheet() {
        // Pass current labels to bottom sheet
        val labels = viewModel.creatorLabels.value ?: emptyList()

        KolLabelNavigator.openKolGameLabelDialog(
            this,
            CommonLabelInfo.buildByCreatorLabel(labels),
            "KEY_REQUEST_TAG_BOTTOM_CREATOR"
        ) { info ->
            val tagId = info?.id?.toIntOrNull() ?: 0
            EventTracker.track(AnalyticsEvents.C_INVITE_SNAPCHAT_CLICK, "tagid" to tagId.toString(), "type" to "tab_all")
            viewModel.selectTag(tagId)
        }

    }

    private fun showUgcLabelSheet() {
        val ugcLabels = viewModel.ugcLabels.value ?: emptyList()

        KolLabelNavigator.openKolGameLabelDialog(
            this,
            CommonLabelInfo.buildByUgcLabel(ugcLabels),
            "KEY_REQUEST_TAG_BOTTOM_UGC_GAME"
        ) { info ->
            viewModel.selectUgcTag(info?.id?.toIntOrNull())
        }
    }

    fun updateListView(status: LoadStatus, list: MutableList<CreatorMultiInfo>?) {
        Logger.log("check_kol updateListView " + status.status)
        // Each status updates the pull-refresh spinner, the full-page loadingView and the footer
        // loader. Only some statuses touch the adapter data.
        when (status.status) {
            // Both the page loader and the footer loader show progress.
            LoadType.Loading -> {
                binding.refreshLayout.isRefreshing = true
                binding.loadingView.showLoading()
                loadingView?.showLoading()
            }

            LoadType.Fail -> {
                showToastText(status.message)
                binding.refreshLayout.isRefreshing = false
                // With rows already present, content is kept and load-more is marked failed; with
                // none, the empty state shows.
                if (list?.isNotEmpty() == true) {
                    binding.loadingView.hideLoading()
                    multiAdapter.loadMoreModule.loadMoreFail()
                } else {
                    binding.loadingView.showEmpty()
                }
                loadingView?.hideLoading()
            }

            LoadType.Refresh -> {
                binding.refreshLayout.isRefreshing = false
                // Passes true, unlike LoadMore and End, which pass false.
                multiAdapter.setData(viewLifecycleOwner.lifecycle, list, true)

                if (list?.isNotEmpty() == true) {
                    binding.loadingView.hideLoading()
                    multiAdapter.onDataRefreshed()
                    multiAdapter.loadMoreModule.loadMoreComplete()
                } else {
                    binding.loadingView.showMessage(getString(R.string.no_data))
                    multiAdapter.loadMoreModule.loadMoreEnd()
                }
                // The footer loader stays visible while no item is a UGC label game and hides once
                // one exists.
                val hasGame = list?.any { it.isLabelUgcGame } ?: false
                if (hasGame) {
                    loadingView?.hideLoading()
                } else {
                    loadingView?.showLoading()
                }
            }

            LoadType.LoadMore -> {
                binding.refreshLayout.isRefreshing = false
                binding.loadingView.hideLoading()
                multiAdapter.setData(viewLifecycleOwner.lifecycle, list, false)
                multiAdapter.loadMoreModule.loadMoreComplete()
                loadingView?.hideLoading()
            }

            LoadType.End -> {
                binding.refreshLayout.isRefreshing = false
                binding.loadingView.hideLoading()
                multiAdapter.setData(viewLifecycleOwner.lifecycle, list, false)
                // Like LoadMore, but marks load-more as ended so no further pages are requested.
                multiAdapter.loadMoreModule.loadMoreEnd()
                loadingView?.hideLoading()
            }

            LoadType.Update -> {
                binding.refreshLayout.isRefreshing = false
                binding.loadingView.hideLoading()
                val tipMessage = status.message
                // With a message and no pending force, the current rows are left untouched. The
                // third argument to setData is true only when the list is null or empty.
                if (pendingForceUpdate || tipMessage.isNullOrEmpty()) {
                    pendingForceUpdate = false
                    multiAdapter.setData(viewLifecycleOwner.lifecycle, list, list.isNullOrEmpty())
                }
                loadingView?.hideLoading()
            }

            else -> {
                binding.refreshLayout.isRefreshing = false
                binding.loadingView.hideLoading()
                loadingView?.hideLoading()
            }
        }
    }


    private fun updateKolInfos(list: List<KolCreatorInfo>) {
        // The nested adapter is reachable only while its row is bound. Otherwise the lookup
        // returns null and this update is skipped.
        val kolAdapter = findAdapterInItem<KolCreatorAdapter>(isTab = { it.isRecommendCreatorList }, R.id.recyclerViewId)
        kolAdapter?.submitData(viewLifecycleOwner.lifecycle, list.toMutableList())
    }

    private fun updateCreatorLabels(list: List<KolCreatorLabel>) {
        val dynamicList = findRecyclerViewInItem<CreatorLabelAdapter>(isTab = { it.isRecommendCreatorList }, R.id.secondRecyclerViewId)
        // If no label is selected, the index is -1 and the list does not scroll after the submit.
        val targetSelectIndex = list.indexOfFirst { it.localSelected }
        val labelAdapter = dynamicList?.adapter as? CreatorLabelAdapter
        // The scroll runs in the submit callback.
        labelAdapter?.submitData(viewLifecycleOwner.lifecycle, list.toMutableList()) {
            if (targetSelectIndex >= 0) {
                dynamicList?.let {
                    it.layoutManager?.smoothScrollToPosition(it, RecyclerView.State(), targetSelectIndex)
                }
            }
        }
    }

    private fun updateUgcLabels(list: List<UgcPublishLabel>) {
        // The selected position is later used both as a change payload and as a scroll target.
        val targetSelectIndex = list.indexOfFirst { it.localSelected }
        val dynamicList = findAdapterInItem<UgcLabelAdapter>(isTab = { it.isUgcLabelTab }, R.id.rvContent)
        val index = multiAdapter.data.indexOfFirst { it.isUgcLabelTab }
        if (index >= 0 && index < multiAdapter.data.size) {

            // Without a selection, the whole label row is rebound.
            if (targetSelectIndex < 0) {
                multiAdapter.notifyItemChanged(index)
            } else {
                // 不用每次都刷新，这里的数据可能是筛选操作，比较下和adapter的数据是否一样
                if (dynamicList?.data?.map { it.tagId } == list.map { it.tagId }) {
                    // The payload names the selected position; for example, "select_2" when the
                    // third label is selected.
                    multiAdapter.notifyItemChanged(index, "select_$targetSelectIndex")
                } else {
                    multiAdapter.notifyItemChanged(index)
                }
            }
        }

        // A visible bar gets the full update and scrolls to the selection. A hidden bar only has
        // its data replaced through setLabelsSimple.
        if (isUgcTabVisible()) {
            ugcLabelAdapter.setLabels(viewLifecycleOwner.lifecycle, list.toMutableList(), list.isEmpty()) {
                if (targetSelectIndex >= 0) {
                    binding.labelList.labelList.layoutManager?.smoothScrollToPosition(
                        binding.labelList.labelList,
                        RecyclerView.State(),
                        targetSelectIndex
                    )
                }
            }
        } else {
            ugcLabelAdapter.setLabelsSimple(list)
        }
    }

    /**
     * Finds the first item matching isTab, takes its view holder, which is null when off screen,
     * then looks up the child RecyclerView by id and casts its adapter.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : RecyclerView.Adapter<*>> findAdapterInItem(isTab: (CreatorMultiInfo) -> Boolean, id: Int): T? {
        val tabPosition = multiAdapter.data.indexOfFirst(isTab)
        return if (tabPosition in 0 until multiAdapter.data.size) {
            val viewHolder = binding.epoxyRecyclerView.findViewHolderForAdapterPosition(tabPosition)
            viewHolder?.itemView?.findViewById<RecyclerView>(id)?.adapter as? T
        } else null
    }

    /**
     * Same lookup, but it returns the RecyclerView itself so the caller can both reach its adapter
     * and scroll it.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : RecyclerView.Adapter<*>> findRecyclerViewInItem(
        isTab: (CreatorMultiInfo) -> Boolean,
        id: Int
    ): RecyclerView? {
        val tabPosition = multiAdapter.data.indexOfFirst(isTab)
        if (tabPosition in 0 until multiAdapter.data.size) {
            val viewHolder = binding.epoxyRecyclerView.findViewHolderForAdapterPosition(tabPosition)
            val recyclerView = viewHolder?.itemView?.findViewById<RecyclerView>(id)
            if (recyclerView?.adapter as? T != null) {
                return recyclerView
            }
        }
        return null
    }

    // --- Actions ---


    private fun openGameDetail(pkg: String, from: String, gameInfo: ResIdBean) {
        // Every game open on this page goes through this one half-screen UGC detail call.
        UgcRouter.openUgcDetailHalf(this, pkg, from, gameInfo)
    }
}
