/*
 * Shows a list of user-made games for one of two page types, "FOLLOWED" or "RECOMMEND", taken from
 * the fragment arguments. Getters keyed on that type choose the title, the two analytics events,
 * the category id and which of two view models supplies the list, refresh and paging. Any other
 * type throws IllegalArgumentException when one of those getters is read. The Epoxy controller
 * turns the view model's asyncList and loadMore state into game models plus a footer.
 * onViewCreated creates the click listener and the visibility tracker before wiring state, and
 * onDestroyView releases both.
 */
package com.talrotix.gpark.ui.kol.game

import android.os.Bundle
import android.view.View
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.core.BaseBindingFragment
import app.lifecycle2.navigateUp
import app.model.text.loadMoreFooter
import app.model.text.simpleControllerWithTwoProps
import app.navigation.UgcRouter
import app.ui.kol.KolUgcGameListener
import base.BaseLoadMoreViewModel
import app.ui.kol.addGameModel
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.meta.pandora.data.entity.Event
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.creator.CreatorUgcGame
import com.talrotix.gpark.databinding.FragmentKolMoreUgcBinding
import com.talrotix.gpark.function.analytics.resid.ResIdBean

class KolMoreUgcFragment :
    BaseBindingFragment<FragmentKolMoreUgcBinding>(R.layout.fragment_kol_more_ugc) {
    /**
     * Every type-dependent getter below reads this again on each access instead of caching a
     * result.
     */
    private val args: KolMoreUgcFragmentArgs by args()

    private var gameClickListener: KolUgcGameListener? = null
    private lateinit var visibilityTracker: EpoxyVisibilityTracker

    /**
     * Evaluated on each read, so an unsupported type only fails when the title is first requested.
     */
    private val title: String
        get() = when (args.type) {
            "FOLLOWED" -> requireContext().getString(
                R.string.kol_follow_screen_more_ugc_followed_title
            )
            "RECOMMEND" -> requireContext().getString(
                R.string.kol_follow_screen_more_ugc_recommend_title
            )
            else -> throw IllegalArgumentException("page type not support: ${args.type}")
        }

    private val exposeEvent: Event
        get() = when (args.type) {
            "FOLLOWED" -> AnalyticsEvents.UGC_TAB_EVENT_SHOW
            "RECOMMEND" -> AnalyticsEvents.EVENT_CLICK_AVATAR_POPUP
            else -> throw IllegalArgumentException("page type not support: ${args.type}")
        }

    private val clickEvent: Event
        get() = when (args.type) {
            "FOLLOWED" -> AnalyticsEvents.EVENT_GPARK_SUB_SEE_SHOW
            "RECOMMEND" -> AnalyticsEvents.PAGE_SHOW_AVATAR_POPUP
            else -> throw IllegalArgumentException("page type not support: ${args.type}")
        }

    /**
     * Sent as show_categoryid with both tracked events and used as the detail page's source type;
     * for example "RECOMMEND" gives 7806.
     */
    private val categoryId: Int
        get() = when (args.type) {
            "FOLLOWED" -> 7804
            "RECOMMEND" -> 7806
            else -> throw IllegalArgumentException("page type not support: ${args.type}")
        }

    private val followedViewModel: FollowedKolMoreUgcViewModel by fragmentViewModel()
    private val recommendViewModel: RecommendKolMoreUgcViewModel by fragmentViewModel()
    /**
     * Returns the same view model on every read for a given type, so refresh, load-more and the
     * controller all share one state.
     */
    private val currentViewModel: BaseLoadMoreViewModel<KolMoreUgcModelState>
        get() = when (args.type) {
            "FOLLOWED" -> followedViewModel
            "RECOMMEND" -> recommendViewModel
            else -> throw IllegalArgumentException("page type not support: ${args.type}")
        }

    /**
     * Tracks the event before navigating, so a click is recorded even when opening the detail page
     * does not succeed.
     */
    private fun createGameClickListener() = object : KolUgcGameListener {
        override fun onGameClick(id: String, mGameId: String, packageName: String) {
            EventTracker.trackPairs(
                clickEvent,
                "gameid" to id,
                "show_categoryid" to categoryId,
                "packagename" to packageName
            )

            // The detail page receives both ids, with categoryId as source type and the game id as
            // screen name.
            UgcRouter.openUgcDetailHalf(
                this@KolMoreUgcFragment,
                id,
                mGameId,
                ResIdBean().setSourceType(categoryId)
                    .setScreenName(id)
            )
        }

        override fun onGameExpose(id: String, mGameId: String) {
            EventTracker.trackPairs(
                exposeEvent,
                "gameid" to id,
                "show_categoryid" to categoryId,
                "packagename" to mGameId
            )
        }
    }


    /**
     * Links error toasts, the loading view and pull-to-refresh to asyncList; the refresh action
     * calls refresh on the same view model that feeds the list.
     */
    private fun observeState() {
        currentViewModel.registerAsyncErrorToast(
            KolMoreUgcModelState::asyncList
        )
        currentViewModel.setupRefreshLoading(
            KolMoreUgcModelState::asyncList,
            binding.loadingView,
            binding.refreshLayout
        ) {
            currentViewModel.refresh()
        }
    }

    /**
     * The controller from createController renders state, so nothing is done here.
     */
    override fun invalidate() {}

    override fun onDestroyView() {
        // Models built after this point get a null listener.
        gameClickListener = null
        // Detaches from the same recycler view it was attached to in onViewCreated; the lateinit
        // tracker must have been set there first.
        visibilityTracker.detach(recyclerView)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        gameClickListener = createGameClickListener()
        // Created here so that each new view gets its own tracker.
        visibilityTracker = EpoxyVisibilityTracker().apply { attach(recyclerView) }
        binding.titleBar.setOnBackAntiViolenceClickedListener { navigateUp() }
        binding.titleBar.setTitle(title)
        // Runs last because it needs the binding's loading and refresh views.
        observeState()
    }

    override fun getFragmentName(): String = "kol_more_ugc"

    override val recyclerView: EpoxyRecyclerView get() = binding.epoxyRecyclerView

    override fun createController(): EpoxyController =
        simpleControllerWithTwoProps(
            currentViewModel,
            prop1 = KolMoreUgcModelState::asyncList,
            prop2 = KolMoreUgcModelState::loadMore,
            buildModels = { asyncList, loadMore ->
                val gameList = asyncList() ?: emptyList()
                for ((index, game) in gameList.withIndex()) {
                    // The position is passed with each game, and the listener may be null once the
                    // view is gone.
                    addGameModel(game, index, gameClickListener)
                }
                if (gameList.isNotEmpty()) {
                    loadMoreFooter(loadMore, spanSize = 2) {
                        currentViewModel.loadMore()
                    }
                }
            }
        )

    companion object
}
