/*
 * Shows a party screen with two lists: a vertical list of games filled from PartyViewModel, and a
 * horizontal paged list fed by HomeViewModel's recommend flow. initView wires adapters, click and
 * attach listeners and observers, while loadData and pull-to-refresh both reload the
 * PartyViewModel data and restart the paging collection. Both refreshMyGames and
 * initRecentPlayedView store their collector in refreshMyGamesJob, so each refresh cancels the
 * previous collector before starting a new one. Taps on items lead to game launch or detail
 * navigation, or to a web page, and attach callbacks dispatch show events.
 */
package party

import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.choice.ChoiceGameInfo
import com.talrotix.gpark.databinding.FragmentPartyBinding
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import app.home.HomeViewModel
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.navigation.GameNavActions
import app.navigation.WebViewNavActions
import app.lifecycle2.collectWithLifecycle
import app.lifecycle2.showToast
import app.lifecycle2.showToastText
import app.dialog.MoreDialog
import analytics.resid.ResIdMapBuilder
import editor2.BaseEditorFragment
import editor.EditorGameInfo
import app.storage3.viewBinding
import app.played.PlayedGameAdapter
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class PartyFragment : BaseEditorFragment() {

    /**
     * Feeds the vertical list through data, and toast messages through gameCards; its loadData
     * runs from loadData, the retry button and pull-to-refresh.
     */
    val choiceViewModel by viewModel<PartyViewModel>()
    /**
     * Only getRecommendFlow is used, as the paging source of the horizontal list.
     */
    val partyViewModel by viewModel<HomeViewModel>()
    override val binding: FragmentPartyBinding by viewBinding(FragmentPartyBinding::inflate)

    /**
     * Created on first access; Glide.with(this) ties image requests to this fragment's lifecycle.
     */
    val myGamesAdapter by lazy {
        PartyAdapter(Glide.with(this))
    }
    private val recentPlayedAdapter by lazy {
        PlayedGameAdapter(Glide.with(this))
    }
    /**
     * Null until the first recommend-flow collector is launched; kept so a refresh can cancel the
     * running collector.
     */
    private var refreshMyGamesJob: Job? = null

    override fun getPageName(): String {
        return "PartyFragment"
    }

    override fun initView() {
        super.initView()
        initMyGamesView()
        initRecentPlayedView()
        // Retry reloads only the vertical list's data, not the paged list.
        binding.loadingView.setRetry { choiceViewModel.loadData() }
        observeViewModels()
    }

    override fun loadData() {
        choiceViewModel.loadData()
        refreshMyGames()
    }

    private fun observeViewModels() {
        // Only the second element of each emitted pair is used.
        choiceViewModel.data.observe(viewLifecycleOwner) { onMyGamesLoaded(this, it.second) }
        // Null values are skipped, and any other value is shown as toast text while the view
        // lifecycle is active.
        choiceViewModel.gameCards.collectWithLifecycle(viewLifecycleOwner.lifecycle) { msg ->
            msg?.let { showToastText(it) }
        }
    }

    /**
     * The spinner and loading view are cleared whatever the outcome; a null list shows the error
     * state, while an empty list just empties the adapter.
     */
    private fun onMyGamesLoaded(fragment: PartyFragment, list: List<ChoiceGameInfo>?) {
        fragment.binding.refreshLayout.isRefreshing = false
        fragment.binding.loadingView.hide()
        if (list != null) {
            fragment.myGamesAdapter.replaceData(list)
        } else {
            fragment.binding.loadingView.showError()
        }
    }

    private fun refreshMyGames() {
        // Without this cancel, two collectors would both call submitData on the same adapter.
        refreshMyGamesJob?.cancel()
        refreshMyGamesJob = viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // collectLatest cancels a running submitData when a newer PagingData arrives.
            partyViewModel.getRecommendFlow().collectLatest {
                recentPlayedAdapter.submitData(it)
            }
        }
    }

    private fun initRecentPlayedView() {
        binding.secondList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        recentPlayedAdapter.setOnItemClickListener { view, position ->
            recentPlayedAdapter.peek(position)?.let {
                Timber.tag("Choice-Fragment").d("playedAdapter.ItemClick ${it.toString()}")
                val bean = ResIdBean().setElementId(it.id).setSourceType(8001).setStartTime(position)
                // A null package name is passed on as an empty string.
                GameNavActions.toGameDetail(this, it.id, bean, it.packageName ?: "", gameType = "ts")
            }
        }
        binding.secondList.adapter = recentPlayedAdapter
        binding.secondList.setHasFixedSize(true)
        // The recent-played section is only shown while the adapter has items
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Runs on every load-state change, so visibility is recomputed after each refresh or
            // append.
            recentPlayedAdapter.loadStateFlow.collectLatest {
                binding.secondList.isVisible = recentPlayedAdapter.itemCount > 0
                binding.emptyText.isVisible = recentPlayedAdapter.itemCount > 0
                Timber.tag("Choice-Fragment").d("collect playedAdapter.loadStateFlow ${it.refresh} isVisible:${recentPlayedAdapter.itemCount > 0} ${recentPlayedAdapter.itemCount}")
            }
        }
        // Storing this job lets the first refreshMyGames call cancel this collector instead of
        // running a second one beside it.
        refreshMyGamesJob = viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            partyViewModel.getRecommendFlow().collectLatest {
                Timber.tag("Choice-Fragment").d("collect playedGames ${it.toString()}")
                recentPlayedAdapter.submitData(it)
            }
        }
    }

    /**
     * Does the same work as loadData, for the swipe gesture.
     */
    private fun onRefresh(fragment: PartyFragment) {
        fragment.choiceViewModel.loadData()
        fragment.refreshMyGames()
    }

    fun initMyGamesView() {
        binding.refreshLayout.setOnRefreshListener { onRefresh(this) }
        binding.partyList.adapter = myGamesAdapter
        myGamesAdapter.setOnItemClickListener { view, position -> onMyGameItemClick(this, view, position) }
        // Registering the more view id is what makes the child click listener fire for it.
        myGamesAdapter.addChildClickViewIds(R.id.more)
        myGamesAdapter.setOnChildClickListener { view, position -> onMyGameMoreClick(this, view, position) }
        // Each attach of an item view dispatches a show event through onMyGameItemTrack.
        myGamesAdapter.setOnViewAttachedListener { view, position -> onMyGameItemTrack(this, view, position) }
    }

    private fun onMyGameItemClick(fragment: PartyFragment, view: View, position: Int) {
        // getItem takes the adapter position as given, so the position must still be valid in the
        // adapter.
        val gameInfo = fragment.myGamesAdapter.getItem(position)
        fragment.launchGame(gameInfo, ResIdBean().setElementId(gameInfo.code ?: "").setSourceType(8001).setStartTime(position))
    }

    private fun onMyGameMoreClick(fragment: PartyFragment, view: View, position: Int) {
        val dialog = MoreDialog()
        dialog.setActionEnabled(false)
        dialog.setOnActionListener { action -> handleMoreAction(fragment, action) }
        dialog.show(fragment.childFragmentManager, "more")
    }

    /**
     * Only the primary action shows a tip; any other action string is ignored.
     */
    private fun handleMoreAction(fragment: PartyFragment, action: String) {
        when (action) {
            MoreDialog.primaryAction -> {
                fragment.showToast(R.string.party_more_action_tip)
            }
        }
    }

    private fun onMyGameItemTrack(fragment: PartyFragment, view: View, position: Int) {
        val gameInfo = fragment.myGamesAdapter.getItem(position)
        // The event carries the game code, package name and type string, plus the ResIdBean params
        // built the same way as for a click.
        EventTracker.dispatch(AnalyticsEvents.C_ITEM_SHOW) {
            put("gameid", gameInfo.code ?: "")
            put("packagename", gameInfo.packageName ?: "")
            put("game_type", gameInfo.typeToString())
            putAll(
                ResIdMapBuilder.buildParams(
                    ResIdBean().setElementId(
                        gameInfo.code ?: ""
                    ).setSourceType(8001)
                        .setStartTime(position)
                )
            )
        }
    }

    private fun launchGame(data: ChoiceGameInfo, resIdBean: ResIdBean) {
        // Type 1 launches a game, type 2 opens its router URL, and any other type does nothing.
        when (data.type) {
            1 -> {
                EventTracker.dispatch(AnalyticsEvents.C_ITEM_CLICK) {
                    put("gameid", data.code.toString())
                    put("game_type", data.gcMode.toString())
                    putAll(ResIdMapBuilder.buildParams(resIdBean))
                }
                // A gcMode of UGC goes through the launcher, so nothing happens when launcher is
                // null; any other mode goes to startGame.
                if (data.gcMode == "UGC") {
                    launcher?.launchUgcGameOnly(this, EditorGameInfo(data.code ?: "", data.packageName, data.displayName ?: "", "", null),  resIdBean)
                } else {
                    startGame(
                        gameCode = data.code ?: "",
                        packageName = data.packageName ?: "",
                        iconUrl = data.iconUrl ?: "",
                        displayName = data.displayName ?: "",
                        abTestBean = data.startupExtension,
                        isTs = data.isTsGame(),
                        useDialog = data.isTsGame(),
                        resIdBean = resIdBean
                    )
                }
            }
            2 -> {
                // A null router means nothing is opened.
                data.router?.let {
                    openWebUrl(this, data.title, it)
                }
            }
        }
    }

    /**
     * Navigates to the game detail for gameCode with packageName and resIdBean, always with game
     * type ts.
     */
    fun startGame(
        gameCode: String,
        packageName: String,
        iconUrl: String,
        displayName: String,
        abTestBean: String?,
        isTs: Boolean,
        useDialog: Boolean,
        resIdBean: ResIdBean
    ) {
        GameNavActions.toGameDetail(this, gameCode, resIdBean, packageName, gameType = "ts")
    }

    private fun openWebUrl(fragment: Fragment, title: String?, url: String) {
        if (url.startsWith("http://", ignoreCase = true) || url.startsWith("https", ignoreCase = true)) {
            WebViewNavActions.openPage(fragment, title, url)
        }
    }

}
