package com.talrotix.gpark.ui.videofeed.recommend

import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.editorchoice.card.ChoiceVideoAdapter
import app.fragment.BaseFragment
import app.navigation.PostNavigator
import app.storage3.LifecycleViewBindingProperty
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.bumptech.glide.Glide
import com.talrotix.gpark.databinding.FragmentRecommendVideoListBinding

/**
 * The recommended videos as a two-column list: pull to refresh, more at the end of the list; a
 * video opens its post.
 */
class RecommendVideoListFragment : BaseFragment(), MavericksView {
    override val binding: FragmentRecommendVideoListBinding by LifecycleViewBindingProperty {
        FragmentRecommendVideoListBinding.inflate(layoutInflater)
    }
    private val viewModel: RecommendVideoListViewModel by fragmentViewModel()

    override fun getPageName(): String = "recommend_video_list"

    override fun invalidate() {}

    override fun initView() {
        binding.titleBarLayout.setOnBackClickedListener { findNavController().navigateUp() }
        val adapter = ChoiceVideoAdapter(mutableListOf(), Glide.with(this))
        adapter.setOnItemClickListener { _, _, position ->
            val post = adapter.getItem(position).postDetail
            PostNavigator.openPostDetail(this, post.postId, getPageName())
        }
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0 && !recyclerView.canScrollVertically(1)) viewModel.loadMore()
            }
        })
        binding.refreshLayout.setOnRefreshListener { viewModel.refresh() }
        binding.loadingView.setRetry { viewModel.refresh() }

        viewModel.onEach(RecommendVideoListViewModelState::items) { adapter.setList(it) }
        viewModel.onEach(RecommendVideoListViewModelState::refresh) { refresh ->
            binding.refreshLayout.isRefreshing = refresh is Loading && adapter.data.isNotEmpty()
            when {
                refresh is Loading && adapter.data.isEmpty() -> binding.loadingView.showLoading()
                refresh is Fail && adapter.data.isEmpty() -> binding.loadingView.showError()
                refresh is Success && refresh().isEmpty() -> binding.loadingView.showEmpty()
                else -> binding.loadingView.dismiss()
            }
        }
    }

    override fun loadData() {
    }
}
