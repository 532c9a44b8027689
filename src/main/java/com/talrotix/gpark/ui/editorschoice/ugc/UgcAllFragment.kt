/*
 * Shows a two-column grid of UGC games with a title bar, pull-to-refresh and paged loading. The
 * view model holds the games, refresh and load-more state, and an Epoxy controller redraws the
 * list from games and loadMore. A tap on a game either opens its detail page or launches it
 * directly, depending on a toggle.
 */
package com.talrotix.gpark.ui.editorschoice.ugc

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.BaseBindingFragment as BaseRecyclerViewFragment
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import editor.EditorGameLaunchHelper
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import com.talrotix.gpark.function.pandora.PandoraToggle
import com.talrotix.gpark.ui.core.views.MetaEpoxyController
import app.lifecycle2.dp
import app.lifecycle2.navigateUp
import app.model.text.loadMoreFooter
import app.model.text.simpleControllerWithTwoProps
import com.talrotix.gpark.databinding.FragmentUgcAllBinding
import com.talrotix.gpark.R
import app.navigation.UgcRouter
import ugcall.UgcAllFragmentArgs
import ugcall.ugcAllItem

class UgcAllFragment : BaseRecyclerViewFragment<FragmentUgcAllBinding>(R.layout.fragment_ugc_all) {
    private val viewModel: UgcAllViewModel by fragmentViewModel()
    private val args: UgcAllFragmentArgs by args()

    /**
     * Every cell gets the same offsets whatever its column, so two cells side by side sit 16dp
     * apart (8dp + 8dp) and each row is 15dp from the next.
     */
    private val itemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.left = 8.dp
            outRect.right = 8.dp
            outRect.bottom = 15.dp
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.layoutManager =
            GridLayoutManager(requireContext(), 2, GridLayoutManager.VERTICAL, false)

        // Removing first means the decoration is never applied twice to the same RecyclerView.
        binding.recyclerView.removeItemDecoration(itemDecoration)
        binding.recyclerView.addItemDecoration(itemDecoration)

        binding.titleBarLayout.setTitle(args.title)
        binding.titleBarLayout.setOnBackClickedListener {
            navigateUp()
        }

        // Ties the refresh part of the state to the loading view and refresh layout, with the
        // lambda as the reload action they invoke.
        viewModel.setupRefreshLoading(
            UgcAllViewModelState::refresh,
            binding.loadingView,
            binding.refreshLayout,
        ) {
            viewModel.refresh()
        }
    }

    override fun getPageName(): String = "UgcAllFragment"

    override val recyclerView: EpoxyRecyclerView get() = binding.recyclerView

    /**
     * Each game becomes one grid item, and a single load-more footer always ends the list.
     */
    override fun createController(): MetaEpoxyController {
        return simpleControllerWithTwoProps(
            viewModel,
            UgcAllViewModelState::games,
            UgcAllViewModelState::loadMore
        ) { data, loadMoreState ->
            data.forEach { data ->
                ugcAllItem(data, viewLifecycleOwner.lifecycleScope, {
                    // The same ResIdBean is passed to both the detail route and the direct launch.
                    val resIdBean = ResIdBean.create()
                        .setSourceType(3006)
                    if (PandoraToggle.enableUgcDetail) {
                        // A null code ends the click handler without navigating, whereas the
                        // launch branch below substitutes an empty string.
                        UgcRouter.openUgcDetail(
                            this@UgcAllFragment,
                            data.code ?: return@ugcAllItem,
                            null,
                            resIdBean
                        )
                    } else {
                        // A new launcher is created on every click and bound to the view
                        // lifecycle.
                        EditorGameLaunchHelper(null).apply { bindLifecycle(viewLifecycleOwner) }.startUgcGame(
                            this@UgcAllFragment,
                            data.code ?: "",
                            data.packageName,
                            data.displayName ?: "",
                            null,
                            resIdBean
                        )
                    }
                })
            }

            // When the footer's load-more action fires, it asks the view model for the next page.
            loadMoreFooter(loadMoreState) {
                viewModel.loadNextPage()
            }
        }
    }
}
