/*
 * Shows a pull-to-refresh list of template groups with an optional auto-looping banner header, and
 * fills both from the LiveData of EditorViewModel. refreshData shows a loading dialog and asks the
 * view model to refresh; the observers set up in observeData then update the adapter, the banner
 * header and the loading view. A tap on a group records parentType and passes the item to
 * viewModel.trackTap; when the view model emits a template, onTemplateSelected tracks it and
 * launches it through launcher. The first time the first group is shown, a chain of two guide
 * popups may appear, gated by two flags in AppDataStore. headerBinding exists only from
 * setupFormworkList until onDestroyView, and showBanners does nothing with the header outside that
 * span.
 */
package com.talrotix.gpark.ui.editor.create

import analytics.Analytics
import analytics.EEvent
import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import banner.BannerAdapter
import com.bumptech.glide.Glide
import com.meta.biz.ugc.model.EditorTemplate
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.UniJumpConfig
import com.talrotix.gpark.data.model.editor.FormworkList
import com.talrotix.gpark.databinding.FragmentEditorCreateV2TemplateBinding
import com.talrotix.gpark.databinding.HeaderBannerViewBinding
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import com.talrotix.gpark.function.pandora.PandoraToggle
import com.youth.banner.listener.OnPageChangeListener
import app.cache.local.AppDataStore
import editor2.BaseEditorFragment
import app.viewutil.ToastUtil
import app.lifecycle2.dp
import app.viewutil.dpToPx
import ext.globalVisibleRect
import app.lifecycle2.gone
import app.lifecycle2.goneIf
import app.lifecycle2.visible
import jump.UniJumpUtils
import kotlinx.coroutines.delay
import loading.LoadingDialog
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.meta.lib.api.resolve.data.model.DataResult
import result.getOrNull
import app.navigation.UgcRouter
import app.editor.create.FormworkAdapter
import app.storage3.viewBinding

class EditorCreateV2FormworkFragment : BaseEditorFragment() {

    override val binding: FragmentEditorCreateV2TemplateBinding by viewBinding(
        FragmentEditorCreateV2TemplateBinding::inflate
    )

    private val viewModel: EditorViewModel by viewModel()
    private lateinit var formworkAdapter: FormworkAdapter
    /**
     * Nullable because it lives only from setupFormworkList until onDestroyView; showBanners skips
     * all header work when it is null.
     */
    private var headerBinding: HeaderBannerViewBinding? = null
    private val bannerAdapter by lazy {
        BannerAdapter(mutableListOf())
    }
    /**
     * 1-based page of the banner, kept across banner reloads so a new banner list starts on the
     * page last selected.
     */
    private var bannerPosition = 1
    /**
     * False until the first onResume after a refresh; only later resumes reset the adapter's tap
     * event filter, and refreshData clears it again.
     */
    private var hasResumed = false
    private val repository: AppDataStore by inject()

    /**
     * 1-based position of the last tapped group, 0 if none yet; it is sent as parent_type when a
     * template launches.
     */
    private var parentType = 0

    /**
     * Built lazily once per fragment instance, so hasShown outlives view recreation and the guide
     * is tried at most once per instance.
     */
    private val formworkListener by lazy {
        object : FormworkAdapter.FormworkListener {
            private var hasShown = false
            /**
             * Acts only for position 0, while added and once per listener; hasShown is set before
             * the coroutine runs, so if the second popup is held back by loading or refreshing it
             * is not retried later.
             */
            override fun onItemShow(position: Int, item: FormworkList.Formwork, view: View) {
                if (position != 0) return
                if (!isAdded) return
                if (hasShown) return
                hasShown = true
                viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                    delay(10)

                    // The first popup comes before the second; once both flags are set, nothing is
                    // shown.
                    if (!repository.metaAppHelper.isUgcGuideShow1) {
                        showBuildPopup(item, view, position)
                    } else if (!repository.metaAppHelper.isUgcGuideShow2) {
                        if (!viewModel.isLoading && binding.refreshLayout.isIdle) {
                            showNextPopup(item, view, position)
                        }
                    }
                }
            }

            private fun showBuildPopup(item: FormworkList.Formwork, view: View, position: Int) {
                // The flag is stored before the popup shows, so dismissing the popup still counts
                // as seen.
                repository.metaAppHelper.isUgcGuideShow1 = true
                CreatePopupView.show(
                    childFragmentManager,
                    item,
                    true,
                    view.globalVisibleRect(),
                ) {
                    // NEXT chains to the second popup and BUILD acts like a tap on the group; any
                    // other action is ignored.
                    when (it) {
                        CreatePopupView.Action.NEXT -> {
                            showNextPopup(item, view, position)
                        }

                        CreatePopupView.Action.BUILD -> {
                            onItemTap(position, item)
                        }

                        else -> {}
                    }
                }
            }

            private fun showNextPopup(item: FormworkList.Formwork, view: View, position: Int) {
                repository.metaAppHelper.isUgcGuideShow2 = true
                // Anchors the popup at the item's right edge and top: a visible rect at x=20,
                // y=300 with width 160 gives Point(180, 300).
                val popupGlobalVisibleOffsetPoint =
                    Point(
                        view.globalVisibleRect().x + view.width,
                        view.globalVisibleRect().y
                    )
                CreatePopupView.show(
                    childFragmentManager,
                    item,
                    false,
                    popupGlobalVisibleOffsetPoint
                ) {
                    when (it) {
                        CreatePopupView.Action.UGC -> {
                            // Opens the group's first game as if it were tapped at game position
                            // 0; a null or empty game list does nothing.
                            item.gameList?.firstOrNull()?.let { firstGame ->
                                onGameItemTap(position, 0, item, firstGame)
                            }
                        }

                        else -> {}
                    }
                }
            }

            override fun onItemTap(position: Int, item: FormworkList.Formwork) {
                // Stored 1-based, so a tap on position 0 reports parent_type 1.
                parentType = position + 1
                viewModel.trackTap(item, 2L)
            }

            override fun onItemRetry(position: Int, item: FormworkList.Formwork) {
                // A retry for a single item is dropped while a pull-to-refresh is running.
                if (binding.refreshLayout.isRefreshing) {
                    return
                }
                viewModel.retry(position, item)
            }

            override fun onGameItemTap(
                position: Int,
                gamePosition: Int,
                item: FormworkList.Formwork,
                gameItem: FormworkList.FormworkGame
            ) {
                Analytics.track(
                    EEvent.gameplay_parent_click,
                    "listtype" to (item.formworkCode ?: ""),
                    "ugcid" to gameItem.id.toString(),
                    "parentid" to (gameItem.getAvailableGameCode() ?: item.getAvailableGameCode() ?: "")
                )

                val resId = ResIdBean().setSourceType(7903)
                // The toggle picks between the detail page and a direct launch; launcher is
                // nullable, so with no launcher the direct path does nothing.
                if (PandoraToggle.enableUgcDetail) {
                    UgcRouter.openUgcDetail(
                        this@EditorCreateV2FormworkFragment,
                        gameItem.id.toString(),
                        gameItem.getAvailableGameCode(),
                        resId
                    )
                } else {
                    launcher?.startUgcGame(
                        this@EditorCreateV2FormworkFragment,
                        gameItem.id.toString(),
                        gameItem.packageName,
                        gameItem.ugcGameName.orEmpty(),
                        gameItem.getAvailableGameCode(),
                        resId
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The first resume after a refresh only sets the flag; each later resume resets the
        // adapter's tap event filter.
        if (hasResumed) {
            formworkAdapter.initTapEventFilter()
        } else {
            hasResumed = true
        }
    }

    override fun onDestroyView() {
        // Detaches the adapter and scroll listeners and destroys the banner before super, so the
        // RecyclerView and banner hold no listeners after the view is gone.
        binding.recyclerView.adapter = null
        binding.recyclerView.clearOnScrollListeners()
        headerBinding?.banner?.destroy()
        headerBinding = null
        super.onDestroyView()
    }

    override fun initView() {
        super.initView()
        initContentViews()
        observeData()
    }

    override fun loadData() {
        refreshData()
    }

    private fun refreshData() {
        // Clearing the flag makes the next resume count as the first. The dialog shown here is
        // dismissed in onFormworkListLoaded.
        hasResumed = false
        LoadingDialog.show(this)
        viewModel.refresh()
    }

    private fun observeData() {
        // All observers use viewLifecycleOwner, so they are removed with the view and attached
        // again on the next initView.
        viewModel.refreshResult.observe(viewLifecycleOwner, ::onFormworkListLoaded)
        viewModel.updateItem.observe(viewLifecycleOwner) { (position, item) -> updateFormworkItem(position, item) }
        viewModel.template.observe(viewLifecycleOwner, ::onTemplateSelected)
        viewModel.error.observe(viewLifecycleOwner) {
            // A null error message falls back to the generic network error string.
            ToastUtil.showToast(requireContext(), it ?: getString(R.string.network_error))
        }
        viewModel.banner.observe(viewLifecycleOwner, ::onBannerLoaded)
    }

    /**
     * A null list means the load failed. The refresh spinner always stops: with no rows the error
     * view shows, otherwise the old rows stay and a toast appears.
     */
    private fun onFormworkListLoaded(list: List<FormworkList.Formwork>?) {
        binding.refreshLayout.isRefreshing = false
        if (list != null) {
            LoadingDialog.dismiss(this)
            binding.loadingView.finish()
            formworkAdapter.updateList(list)
        } else {
            LoadingDialog.dismissOnFailure(this)
            if (formworkAdapter.data.isEmpty()) {
                binding.loadingView.showError()
            } else {
                binding.loadingView.finish()
                ToastUtil.showToastNetError(requireContext(), R.string.network_error)
            }
        }
    }

    private fun onBannerLoaded(result: DataResult<List<UniJumpConfig>>) {
        showBanners(result.getOrNull())
    }

    private fun onTemplateSelected(it: EditorTemplate) {
        // isLoading keeps onItemShow from showing the second guide popup and is cleared in
        // hideLoadingUi; isRefreshing is not cleared here.
        viewModel.isLoading = true
        viewModel.isRefreshing = true
        Analytics.track(
            EEvent.ugc_create_clk,
            "parent_type" to parentType.toString(),
            "gameidentity" to it.gameIdentity.orEmpty(),
            "gameid" to it.gid.orEmpty()
        )
        launcher?.startTemplateGame(
            this,
            it,
            ResIdBean().setSourceType(7003)
        )
    }

    /** The template's launch is over, worked or failed: the next Build fetches its template. */
    override fun hideLoadingUi(isSuccess: Boolean, msg: String?, isNeedGoMineLocal: Boolean) {
        super.hideLoadingUi(isSuccess, msg, isNeedGoMineLocal)
        viewModel.isLoading = false
    }

    /**
     * A null or empty list removes the header from the adapter and hides it; otherwise the header
     * is attached and the indicator, banner pages and listeners are set up.
     */
    private fun showBanners(bs: List<UniJumpConfig>?) {
        if (bs.isNullOrEmpty()) {
            formworkAdapter.removeAllHeaderView()
            headerBinding?.let {
                it.root.gone()
            }
            return
        }
        headerBinding?.let { headerBinding ->
            formworkAdapter.setHeaderView(headerBinding.root)
            headerBinding.root.visible()
            val count = bs.size
            // The page indicator is hidden when there is only one banner or none.
            headerBinding.indicatorView.goneIf(count <= 1)
            val carousel = headerBinding.indicatorView
            carousel.setIndicatorStyle(4)
            carousel.setSlideMode(0)
            carousel.setSliderWidth(5.dpToPx().toFloat(), 10.dpToPx().toFloat())
            carousel.setSliderHeight(5.dpToPx().toFloat())
            carousel.setSliderGap(3.dpToPx().toFloat())
            carousel.setPageSize(count)
            carousel.notifyDataChanged()
            bannerAdapter.updateList(bs)
            // Resets a stale page: if the last page was 3 and the new list has 2 items, it becomes
            // 1.
            if (bannerPosition !in 1..count) {
                bannerPosition = 1
            }
            // After the reset above this always holds. The indicator takes the 0-based page,
            // setStartPosition the 1-based one, and a show event is tracked for the starting page.
            if (bannerPosition in 1..count) {
                headerBinding.indicatorView.setCurrentPosition(bannerPosition - 1)
                headerBinding.banner.setStartPosition(bannerPosition)
                bs.getOrNull(bannerPosition - 1)?.let {
                    Analytics.track(
                        EEvent.mall_banner_show,
                        "name" to it.title.orEmpty(),
                        "operation_id" to it.id.orEmpty(),
                        "categoryid" to 4752
                    )
                }
            }
            // The adapter is set only once; later loads reuse bannerAdapter, whose list was
            // replaced above.
            if (headerBinding.banner.adapter == null) {
                headerBinding.banner.setAdapter(bannerAdapter)
            }
            // Auto-loops every 3000 ms only with more than one page; the built-in indicator is
            // removed because indicatorView is driven by the page change listener below.
            headerBinding.banner
                .isAutoLoop(count > 1)
                .setLoopTime(3000L)
                .addBannerLifecycleObserver(viewLifecycleOwner)
                .removeIndicator()
                .setOnBannerListener { data, _ ->
                    if (data is UniJumpConfig) {
                        Analytics.track(
                            EEvent.mall_banner_click,
                            "name" to data.title.orEmpty(),
                            "operation_id" to data.id.orEmpty(),
                            "categoryid" to 4752
                        )
                        // A click tracks the banner first, then jumps using its config, with the
                        // same category id as the tracking event.
                        UniJumpUtils.jumpByConfig(
                            this@EditorCreateV2FormworkFragment, data,
                            "editorCreate",
                            4752,
                            mapOf("videoPlayAnalyticsFrom" to "editor_banner")
                        )
                    }
                }
                .addOnPageChangeListener(object : OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) {
                        headerBinding.indicatorView.onPageScrollStateChanged(state)
                    }

                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int,
                    ) {
                        headerBinding.indicatorView.onPageScrolled(
                            position,
                            positionOffset,
                            positionOffsetPixels,
                        )
                    }

                    override fun onPageSelected(position: Int) {
                        // The callback position is 0-based and is stored 1-based to match
                        // setStartPosition: position 2 becomes bannerPosition 3.
                        bannerPosition = position + 1
                        headerBinding.indicatorView.onPageSelected(position)
                        bs.getOrNull(position)?.let {
                            Analytics.track(
                                EEvent.mall_banner_show,
                                "name" to it.title.orEmpty(),
                                "operation_id" to it.id.orEmpty(),
                                "categoryid" to 4752
                            )
                        }
                    }
                })
        }
    }

    private fun updateFormworkItem(position: Int, item: FormworkList.Formwork) {
        formworkAdapter.refreshItem(position, item)
    }

    private fun initContentViews() {
        // Shows the loading state until the first result reaches onFormworkListLoaded.
        binding.loadingView.showLoading(true, null, -1)

        // Pull-to-refresh and error retry both go through refreshData, so the dialog and
        // hasResumed are handled the same way.
        binding.refreshLayout.setOnRefreshListener {
            refreshData()
        }
        binding.loadingView.setOnRetryListener {
            refreshData()
        }
        setupFormworkList()
    }

    private fun setupFormworkList() {
        formworkAdapter = FormworkAdapter(Glide.with(this), formworkListener).apply {
            // Each exposed group is tracked with its formworkCode, or an empty string.
            setOnExposeListener { item, _ ->
                Analytics.track(
                    EEvent.gameplay_parents_show,
                    "listtype" to (item.formworkCode ?: "")
                )
            }
        }
        // Starts with no header, since showBanners adds one only when banners arrive; a 40dp
        // footer space comes after the last group.
        formworkAdapter.removeAllHeaderView()
        formworkAdapter.addFooterView(Space(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 40.dp
            )
        }, 0)

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = formworkAdapter
        // Inflated with no parent; it is attached only when showBanners sets its root as the
        // adapter header.
        headerBinding = createHeaderBinding()
    }

    private fun createHeaderBinding(): HeaderBannerViewBinding {
        return HeaderBannerViewBinding.inflate(LayoutInflater.from(context))
    }

    override fun getPageName(): String = "create_tab_template"
}
