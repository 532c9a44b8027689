/*
 * Shows plot templates from PlotViewModel in a six-column grid and launches a game when a template
 * is tapped. loadData collects featPlotList into the shared adapter and switches the loading view
 * between content, empty and error. A tap records an analytics event and hands launch parameters
 * to plotManager, with the template id stored as the ResIdBean extra info. When a launch ends
 * without error, the listener registered in initData reads that id back, asks the view model
 * whether it is unread, and bumps the matching use count in the adapter's current list.
 */
package com.talrotix.gpark.ui.plot

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.lifecycle2.showToastText
import app.fragment.BaseFragment
import app.launch2.TSLaunch
import launch.LaunchParams
import app.plot.PlotAdapterRegistry
import app.plot.PlotListFragmentArgs
import app.plot.PlotViewModel
import app.storage3.viewBinding
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.plot.PlotTemplate
import com.talrotix.gpark.data.model.plot.PlotTemplateCollection
import com.talrotix.gpark.data.model.plot.PlotTitle
import com.talrotix.gpark.data.model.post.MomentLocalTSStartUp
import com.talrotix.gpark.databinding.FragmentPlotListBinding
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.mw.MwStartSceneOverlay

class PlotListFragment : BaseFragment() {

    override val binding: FragmentPlotListBinding by viewBinding { inflater ->
        FragmentPlotListBinding.inflate(inflater)
    }

    private val plotViewModel: PlotViewModel by viewModel()
    /**
     * One adapter instance is shared by the span lookup, click handling, loadData and
     * refreshUseCount, so each of them reads the same current list.
     */
    private val adapter by lazy { PlotAdapterRegistry(this) }
    /**
     * The same TSLaunch instance both starts launches in openPlot and reports their start and end
     * to the listener attached in initData.
     */
    private val plotManager by lazy { TSLaunch() }
    private val loadingHelper by lazy { MwStartSceneOverlay(this) }
    private val args by navArgs<PlotListFragmentArgs>()

    override fun getPageName(): String {
        return "plot_list"
    }

    /**
     * The view setup runs before the launch listener is attached.
     */
    override fun initView() {
        initViews()
        initData()
    }

    private fun initViews() {
        EventTracker.track(AnalyticsEvents.C_EVENT_SHOW_PAGE) {
            it["show_categoryid"] = args.categoryId.toString()
        }
        binding.titleBar.setOnBackClickedListener {
            findNavController().navigateUp()
        }
        binding.loadingView.setOnRetryListener {
            loadData()
        }
        binding.plotRecyclerView.layoutManager =
            GridLayoutManager(requireContext(), 6).apply {
                // Six columns: headers span the full row, collections half of it, templates a third
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // For example, view type 2 takes 2 of 6 spans, so three templates fit per
                        // row, and view type 1 takes 3, so two collections fit per row.
                        return when (adapter.getItemViewType(position)) {
                            -1, 0 -> 6
                            1 -> 3
                            2 -> 2
                            else -> 0
                        }
                    }
                }
            }
        binding.plotRecyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, item ->
            if (item is PlotTemplate) {
                val game = item.gameId
                val createId = item.templateName
                val templateId = item.templateId.toString()
                val templateName = item.extraConfig
                EventTracker.track(AnalyticsEvents.C_PLAY_GAME) {
                    it["show_categoryid"] = args.categoryId.toString()
                    it["templateid"] = item.templateId.toString()
                    it["templatetype"] = item.templateType.toString()
                    it["templatename"] = item.templateName
                }
                openPlot(game, createId, templateId, templateName)
            }
        }
    }

    override fun loadData() {
        binding.loadingView.showLoading()
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Every emission updates both the loading state and the list. A success also clears
            // the unread state before anything is shown.
            plotViewModel.featPlotList.collect { data ->
                if (data.isSuccess) {
                    plotViewModel.clearUnRead()
                    val list = data.getOrNull()
                    if (list.isNullOrEmpty()) {
                        // A null list and an empty list both show the empty message.
                        binding.loadingView.showEmpty(getString(R.string.empty_plot))
                    } else {
                        binding.loadingView.showContent()
                    }
                } else {
                    showToastText(data.exceptionOrNull()?.message)
                    binding.loadingView.showError()
                }
                // On failure getOrNull is null, so the adapter is given null as well as the error
                // view being shown.
                adapter.submitList(data.getOrNull())
            }
        }
    }

    private fun initData() {
        plotManager.attachListener(viewLifecycleOwner) {
            onLaunchGame {
                loadingHelper.show()
            }
            onLaunchGameEnd { params, throwable ->
                if (throwable != null) {
                    loadingHelper.hide()
                } else {
                    // openPlot stored the template id as extra info, so this value is that id as a
                    // string; launches that ended with an error never reach here.
                    val updateSourceType = params.resIdBean.getExtraInfo()
                    updateSourceType?.also {
                        viewLifecycleOwner.lifecycleScope.launch {
                            plotViewModel.hasUnread(it)
                                .collect { hasUnread ->
                                    if (hasUnread) {
                                        // The local count is bumped only while the view model
                                        // reports the id as unread, so no reload is needed. For
                                        // example, id "42" bumps template 42.
                                        refreshUseCount(it)
                                    }
                                }
                        }
                    }
                }
            }
        }
    }

    private fun refreshUseCount(templateId: String) {
        // Items that are not a collection, template or title are dropped from the rebuilt list.
        // Changed items are copied instead of changed in place.
        val list = adapter.currentList.mapNotNull { item ->
            if (item is PlotTemplateCollection || item is PlotTemplate || item is PlotTitle) {
                item
            } else {
                null
            }
        }.map { item ->
            when (item) {
                is PlotTemplate -> {
                    if (item.templateId.toString() == templateId) {
                        item.copy(useCount = item.useCount + 1)
                    } else {
                        item
                    }
                }

                is PlotTemplateCollection -> {
                    // Templates nested in a collection get the same bump, so a template that
                    // appears both on its own and inside a collection is updated in both places.
                    item.copy(dataList = item.dataList.map {
                        if (it.templateId.toString() == templateId) {
                            it.copy(useCount = it.useCount + 1)
                        } else {
                            it
                        }
                    })
                }

                else -> item
            }
        }
        adapter.submitList(list)
    }

    private fun openPlot(
        game: String,
        createId: String,
        templateId: String,
        templateName: String,
    ) {
        val gameDetailInfo =
            plotManager.buildGameDetailInfo(game, "", createId)
        val resIdBean =
            ResIdBean.create()
                .setSourceType(7003)
                .setScreenName(game)
                .setExtraInfo(templateId)
        // The launch carries the template id in two places: the ResIdBean extra info that is read
        // back after launch, and the extra map built from MomentLocalTSStartUp.
        val params = LaunchParams(
            gameInfo = gameDetailInfo,
            resIdBean = resIdBean,
        )
        params.extras["extendParams"] = templateName
        resIdBean.setExtraMap(MomentLocalTSStartUp("1", templateId).toMap())
        // For example, game "g1" with template id "42" gives "g1_42".
        params.tsStartUp = "${game}_$templateId"
        plotManager.launchRetry(requireContext(), params)
    }

}
