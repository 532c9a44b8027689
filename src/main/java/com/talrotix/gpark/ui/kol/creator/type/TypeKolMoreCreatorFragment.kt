/*
 * Shows one paged list of creators, either followed or discovered, chosen by the type in its args
 * and backed by a per-fragment view model. The Epoxy controller rebuilds rows from the state's
 * list and loadMore values. A footer asks the view model for the next page, and retry reloads the
 * list from the start. A listener given to each row forwards follow clicks to the view model, logs
 * item impressions and opens user profiles.
 */
package com.talrotix.gpark.ui.kol.creator.type

import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import android.os.Bundle
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.args
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.fragmentViewModel
import com.talrotix.gpark.data.model.creator.KolCreatorInfo
import com.talrotix.gpark.databinding.FragmentTypeKolCreatorBinding
import com.talrotix.gpark.ui.core.views.MetaEpoxyController
import app.core.BaseBindingFragment
import app.model.text.LoadEnd
import app.model.text.loadMoreFooter
import app.model.text.simpleControllerWithTwoProps
import ugc.kol.KolCreatorListener
import ugc.kol.addKolCreatorItem
import app.navigation.UserFansNavigator
import res.R

class TypeKolMoreCreatorFragment :
    BaseBindingFragment<FragmentTypeKolCreatorBinding>(resId = R.layout.fragment_type_kol_creator) {

    companion object {

        const val TYPE_FOLLOWED = 1
        const val TYPE_DISCOVERIES = 2

        fun newInstance(args: TypeKolCreatorFragmentArgs): TypeKolMoreCreatorFragment {
            return TypeKolMoreCreatorFragment().apply {
                // The args are stored in the fragment bundle, so the args delegate can read them
                // back later.
                arguments = args.asMavericksArgs()
            }
        }
    }

    override val recyclerView: EpoxyRecyclerView
        get() = binding.recyclerView

    override fun getPageName(): String {
        // The name embeds the numeric type; for example, type 2 gives "kol_more_creator_type_2".
        return "kol_more_creator_type_${args.type}"
    }

    private lateinit var visibilityTracker: EpoxyVisibilityTracker
    /**
     * Created in onViewCreated and passed to every row built after that.
     */
    private var listener: KolCreatorListener? = null

    private val args: TypeKolCreatorFragmentArgs by args()

    private val viewModel: TypeKolMoreCreatorViewModel by fragmentViewModel()

    private val pageSourceName: String
        get() {
            // Only the two type constants map to a source name. Any other type throws when an
            // impression is tracked.
            return when (args.type) {
                TYPE_FOLLOWED -> "more_followed"
                TYPE_DISCOVERIES -> "more_discoveries"
                else -> {
                    throw IllegalArgumentException("page type not support: ${args.type}")
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener is set before subscribing, so rows built from state updates receive it
        // rather than null.
        listener = createListener()
        // The tracker is attached here and detached in onDestroyView, which ties its lifetime to
        // the view.
        visibilityTracker = EpoxyVisibilityTracker().apply {
            attach(recyclerView)
        }

        subscribeToState()
    }

    override fun createController(): EpoxyController {
        // Rows come only from the state's list and loadMore values.
        return simpleControllerWithTwoProps(
            viewModel,
            TypeKolCreatorModelState::list,
            TypeKolCreatorModelState::loadMore,
        ) { list, loadMore ->
            buildCreatorModels(list, loadMore)
        }
    }

    override fun onDestroyView() {
        visibilityTracker.detach(recyclerView)

        super.onDestroyView()
    }

    private fun MetaEpoxyController.buildCreatorModels(
        list: List<KolCreatorInfo>,
        loadMore: Async<LoadEnd>
    ) {
        // Each creator becomes a row keyed by the type as a string. The boolean flag is true only
        // for the discoveries list.
        list.forEachIndexed { _, item ->
            addKolCreatorItem(
                this,
                args.type.toString(),
                item,
                args.type == TYPE_DISCOVERIES,
                listener,
            )
        }
        // With an empty list no footer is added, so paging cannot begin until a load returns
        // items.
        if (list.isNotEmpty()) {
            loadMoreFooter(loadMore) { onLoadMore() }
        }
    }

    private fun subscribeToState() {
        // Failures of the list load and of follow changes show as toasts. Load-more failures are
        // not registered here.
        viewModel.registerAsyncErrorToast(
            TypeKolCreatorModelState::asyncList
        )
        viewModel.registerAsyncErrorToast(
            TypeKolCreatorModelState::followResult
        )
        // The loading and refresh views follow the list load, and their retry callback restarts
        // from the first page.
        viewModel.setupRefreshLoading(
            TypeKolCreatorModelState::asyncList,
            binding.loadingView,
            binding.refreshLayout
        ) { onRetry() }
    }

    private fun onLoadMore() {
        viewModel.loadMore()
    }

    private fun onRetry() {
        viewModel.loadInitial()
    }

    private fun createListener() = object : KolCreatorListener {

        // Passes the user id and the requested follow flag straight to the view model.
        override fun onFollowClick(userId: String, follow: Boolean) {
            viewModel.changeFollow(userId, follow)
        }

        override fun onItemShow(userId: String) {
            // The event pairs the user id with the source name; for example, type 2 reports
            // "more_discoveries".
            EventTracker.track(
                AnalyticsEvents.EVENT_FOLLOW_CREATOR_SHOW,
                "userid" to userId,
                "type" to pageSourceName,
            )
        }

        override fun onCreatorClick(userId: String) {
            // Uses the same mapping as pageSourceName, so profile opens and impressions report the
            // same source.
            val pageSource = pageSource()

            UserFansNavigator.openUserProfile(
                this@TypeKolMoreCreatorFragment,
                userId,
                pageSource
            )
        }
    }

    private fun pageSource(): String {
        // Throws for any type other than 1 or 2, just as pageSourceName does.
        return when (args.type) {
            TYPE_FOLLOWED -> "more_followed"
            TYPE_DISCOVERIES -> "more_discoveries"
            else -> {
                throw IllegalArgumentException("page type not support: ${args.type}")
            }
        }
    }
}
