/*
 * Shows the game results of a search as a paged list and turns taps on a row into either opening a
 * detail page or launching the game. The view model comes from the grandparent fragment, so its
 * paging flow is shared with that fragment's other children. initView wires the adapter's click,
 * child-click and attach listeners, binds the loading view, and collects the flow into the
 * adapter. Both click paths read the row through getItemAt, post a search report to the view
 * model, then branch on whether the item is UGC. Row attaches and row clicks are each sent to
 * EventTracker with the same id, package, content-type and position fields.
 */
package searchresult.tab

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.cache.local.AppDataStore
import app.launch2.TSLaunch
import app.lifecycle2.showToastResId
import app.navigation.BotInfoConverter
import app.navigation.UgcRouter
import app.paging2.bindStatusWithTextV2
import app.resources.AvatarOptions
import app.resources.ResourceIds
import com.talrotix.gpark.R
import app.search.SearchResultAdapter
import app.search.SearchViewModel
import app.storage3.LifecycleViewBindingProperty
import com.bumptech.glide.Glide
import com.talrotix.gpark.data.model.GameDetailInfo
import com.talrotix.gpark.data.model.SearchGameItem
import com.talrotix.gpark.databinding.FragmentSearchGameBinding
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import editor.EditorUGCLaunchParams
import editor2.BaseEditorFragment
import kotlinx.coroutines.flow.collectLatest
import org.koin.android.ext.android.inject

/**
 * Page Search Page Game Item
 */
class SearchGameFragment : BaseEditorFragment() {

    override val binding: FragmentSearchGameBinding by LifecycleViewBindingProperty {
        FragmentSearchGameBinding.inflate(layoutInflater)
    }

    /**
     * ownerProducer walks two parent fragments up, and requireParentFragment throws unless this
     * fragment is nested at least two levels deep, so it can only be hosted inside a fragment that
     * itself sits in a parent fragment.
     */
    private val viewModel: SearchViewModel by viewModels(ownerProducer = { getGrandparentOwner() })

    private val adapter: SearchResultAdapter by lazy { createAdapter() }

    /**
     * One TSLaunch is created lazily and kept for the fragment's life, so isLaunchingFor can see a
     * launch started by an earlier tap.
     */
    private val detailHelper: TSLaunch by lazy { createDetailHelper() }
    private val analytics: AppDataStore by inject()

    private fun getItemAt(position: Int): SearchGameItem? {
        // peek reads the row without triggering a page load; an out-of-range position, a null
        // placeholder or a row of another type makes peek or the cast throw, and runCatching turns
        // that into null so every caller just returns.
        return runCatching { adapter.peek(position) as SearchGameItem }.getOrNull()
    }

    private fun getGrandparentOwner(): ViewModelStoreOwner {
        return requireParentFragment().requireParentFragment()
    }

    private fun createDetailHelper(): TSLaunch {
        return TSLaunch()
    }

    private fun createAdapter(): SearchResultAdapter {
        return SearchResultAdapter(Glide.with(this))
    }

    /**
     * Tracks the log event of an item
     */
    private fun logItemClick(view: View, position: Int) {
        // Runs from the view-attached listener, so it fires each time a row is attached again
        // while scrolling, not once per item.
        val item = getItemAt(position) ?: return
        EventTracker.trackPairs(
            AnalyticsEvents.FCM_PUSH_CLICK,
            "id" to item.id,
            "packagename" to item.packageName,
            "contenttype" to if (item.isUgc) "ugc" else "game",
            "show_categoryid" to 9001,
            "show_param1" to position
        )
    }

    /**
     * Open item in game detail page
     */
    private fun openItem(item: SearchGameItem) {
        // Both branches carry source type 9001; UGC items open the half-screen UGC detail with
        // null as its third argument, and other items open the game by id and package.
        val resId = ResIdBean().setSourceType(9001)
        if (item.isUgc) {
            UgcRouter.openUgcDetailHalf(
                this,
                item.id,
                null,
                resId
            )
        } else {
            BotInfoConverter.openGame(
                caller = this,
                gameId = item.id,
                pkg = item.packageName,
                resid = resId
            )
        }
    }

    /**
     * Item Click
     */
    private fun onItemClick(view: View, position: Int) {
        val item = getItemAt(position) ?: return
        // Reporting data
        viewModel.postSearchReport(item.contentId.orEmpty(), if (item.isUgc) 2 else 1)
        // The report is posted before navigating and tracking after; its type code is 2 for UGC
        // and 1 otherwise, matching the "ugc" and "game" labels in the event.
        openItem(item)
        // Track Details
        EventTracker.trackPairs(
            AnalyticsEvents.VIDEO_PRELOAD_FAILED,
            "id" to item.id,
            "packagename" to item.packageName,
            "contenttype" to if (item.isUgc) "ugc" else "game",
            "show_categoryid" to 9001,
            "show_param1" to position
        )
    }

    /**
     * Item, launch the game directly
     */
    private fun onItemDetailClick(view: View, position: Int) {
        val item = getItemAt(position) ?: return
        // Unlike openItem, this path stamps the tap time into the ResIdBean before launching.
        val resId = ResIdBean().apply {
            setSourceType(9001)
            setTimestamp(System.currentTimeMillis())
        }
        //Reporting data
        viewModel.postSearchReport(item.contentId.orEmpty(), if (item.isUgc) 2 else 1)
        if (item.isUgc) {
            val game = EditorUGCLaunchParams(
                item.id,
                item.packageName,
                item.displayName.toString(),
                item.iconUrl.orEmpty(),
                ""
            )
            // With the safe call, nothing is launched when launcher is null, although the search
            // report has already been posted; the game code is the empty string passed when
            // building the params.
            launcher?.startUgcGame(
                this,
                game.ugcId, game.packageName, game.gameName, game.gameCode,
                resId.setDuration(ResIdBean.getTypeExpose())
            )
        } else {
            // A second tap on the same game while its launch is still running only shows a toast,
            // so the launch record time is not overwritten and no new launch starts.
            if (detailHelper.isLaunchingFor(item.id)) {
                showToastResId(ResourceIds.launchingTip)
                return
            }
            analytics.analyticsHelper.setLaunchRecordTime(item.packageName, System.currentTimeMillis())
            val game = GameDetailInfo(
                id = item.id, pkg = item.packageName
            )
            val params = launch.LaunchParams(
                game,
                resId
            )
            detailHelper.launchGame(requireContext(), params)
        }
    }

    override fun initView() {
        super.initView()
        adapter.setOnItemClickListener { view, position -> onItemClick(view, position) }
        // The empty state is the loading view's (bindStatusWithTextV2 below); the item's detail
        // button (subtitleText) launches the game and each row shown is logged.
        adapter.addChildClickViewIds(R.id.subtitleText)
        adapter.setOnChildClickListener { view, position ->
            onItemDetailClick(
                view,
                position
            )
        }
        adapter.setOnViewAttachedListener { view, position -> logItemClick(view, position) }
        binding.recyclerView.adapter = adapter
        adapter.bindStatusWithTextV2(
            lifecycleOwner = viewLifecycleOwner,
            loadingView = binding.loadingView,
            refreshLayout = null,
            text = getString(ResourceIds.emptyText),
            icon = AvatarOptions.defaultOptions
        )
        // Submit the search results to the adapter
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // collectLatest cancels submitData for the previous PagingData when a new search
            // emits, so only the newest results reach the adapter, and launchWhenStarted suspends
            // collection while the view is stopped.
            viewModel.searchResultGameFlow.collectLatest { pagingData ->
                adapter.submitData(pagingData)
            }
        }
    }

    override fun getPageName(): String {
        return "SearchGameFragment"
    }

    /**
     * Loads nothing itself; results arrive only through the shared view model flow collected in
     * initView.
     */
    override fun loadData() {

    }
}
