/*
 * Hosts a paged notice list under a title bar: initView wires the back button and then the
 * recycler, loadData scrolls after each refresh, and onDestroyView undoes the view-bound wiring.
 * The adapter is created once per fragment and outlives each view, so its load-state listener is
 * kept in a field for removal. Row clicks, long clicks and notice link taps go to open hooks that
 * subclasses override; the base versions do nothing.
 */
package app.notice

import android.graphics.Rect
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.fragment.BaseFragment
import app.lifecycle2.DimenUtils
import app.paging2.bindStatusWithText
import app.played.LoadMoreAdapter
import app.resources.ResourceIds
import app.storage3.LifecycleViewBindingProperty
import com.bumptech.glide.Glide
import com.talrotix.gpark.data.model.editor.EditorNotice
import com.talrotix.gpark.databinding.FragmentEditorNoticeBinding
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter

abstract class BaseNoticeFragment : BaseFragment() {

    private val bindingDelegate: LifecycleViewBindingProperty<BaseNoticeFragment, FragmentEditorNoticeBinding> =
        LifecycleViewBindingProperty { FragmentEditorNoticeBinding.inflate(layoutInflater) }

    override val binding by bindingDelegate

    val adapter by lazy {
        NoticeAdapter(Glide.with(this), ::onJumpClick)
    }

    /**
     * Item间距
     */
    private val itemSpacing = DimenUtils.dp(22)

    /**
     * Holds the lambda given to addLoadStateListener so the same instance can be removed in
     * onDestroyView.
     */
    private var loadStateListener: ((CombinedLoadStates) -> Unit)? = null

    /**
     * 间距修饰器，用于添加item之间的间距
     */
    private val spacingDecoration = object : RecyclerView.ItemDecoration() {
        // Position 0 of each child adapter gets a top gap and every row a bottom gap; under
        // ConcatAdapter, bindingAdapterPosition counts within each child adapter, so the load-more
        // footer's first row is also position 0.
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val childViewHolder = parent.getChildViewHolder(view) ?: return
            if (childViewHolder.bindingAdapterPosition == 0) {
                outRect.top = itemSpacing
            }
            outRect.bottom = itemSpacing
        }
    }

    open fun onJumpClick(item: EditorNotice.Notice) {}

    open fun onItemClick(view: View, position: Int) {}
    open fun onItemLongClick(view: View, position: Int) {}

    private fun setupRecyclerView() {
        // Removing first keeps at most one copy of the shared decoration on the list.
        binding.recyclerView.removeItemDecoration(spacingDecoration)
        binding.recyclerView.addItemDecoration(spacingDecoration)
        binding.recyclerView.adapter = adapter
        val loadMoreAdapter = LoadMoreAdapter { adapter.retry() }
        adapter.bindStatusWithText(
            lifecycleOwner = viewLifecycleOwner,
            loadingView = binding.loadingView,
            refreshLayout = binding.refreshLayout,
            text = getString(ResourceIds.Empty_No_Information)
        )
        // Only the append state reaches the footer, so it tracks next-page loading, not refreshes.
        val listener: (CombinedLoadStates) -> Unit = {
            loadMoreAdapter.loadState = it.append
        }
        loadStateListener = listener
        adapter.addLoadStateListener(listener)
        adapter.setOnItemClickListener { view, position ->
            onItemClick(view, position)
        }
        adapter.setOnItemLongClickListener { view, position ->
            onItemLongClick(view, position)
            // Returning true consumes the long press.
            true
        }
        binding.recyclerView.adapter =
            ConcatAdapter(adapter, loadMoreAdapter)
        val layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, true)
        layoutManager.stackFromEnd = true
        binding.recyclerView.layoutManager = layoutManager
    }

    private fun setupBackButton() {
        binding.titleBar.setOnBackClickedListener {
            findNavController().navigateUp()
        }
        setupRecyclerView()
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so its listener and the recycler's reference to it are
        // dropped before the view goes away.
        loadStateListener?.let { adapter.removeLoadStateListener(it) }
        loadStateListener = null
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun initView() {
        setupBackButton()
    }

    override fun loadData() {
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Passes only changes of refresh state that end in NotLoading, then shows position 0,
            // which the reversed layout draws at the bottom.
            adapter.loadStateFlow.distinctUntilChangedBy { it.refresh }.filter { it.refresh is LoadState.NotLoading }
                .collect {
                    binding.recyclerView.layoutManager?.scrollToPosition(0)
                }
        }
    }

}
