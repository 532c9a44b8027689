/*
 * Shows liked projects as a two-column paged grid with a load-state footer, and reports analytics
 * for clicks and item shows. The adapter is built lazily once per fragment and lives across view
 * recreation. setupList attaches listeners that onDestroyView detaches again. Paging data reaches
 * the adapter only after loadFirstData starts collecting the view model's flow.
 */
package com.talrotix.gpark.ui.editor.like

import analytics.Analytics
import analytics.EventConstants
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import base.EditorGameLikeBaseFragment
import com.bumptech.glide.Glide
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import com.talrotix.gpark.util.property.LifecycleViewBindingProperty
import com.talrotix.gpark.databinding.FragmentEditorGameLikeBinding
import editorlike.EditorGameLikeAdapter
import editorlike.EditorGameLikeViewModel
import app.played.LoadMoreAdapter as FooterLoadStateAdapter
import kotlinx.coroutines.flow.collectLatest
import app.paging2.bindStatusWithText as bindLoadingView
import app.navigation.EditorNavigator
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class EditorGameLikeFragment : EditorGameLikeBaseFragment() {

    override val binding: FragmentEditorGameLikeBinding by LifecycleViewBindingProperty {
        FragmentEditorGameLikeBinding.bind(requireView())
    }

    private val viewModel: EditorGameLikeViewModel by viewModel()

    val adapter by lazy {
        EditorGameLikeAdapter(Glide.with(this@EditorGameLikeFragment), ::onProjectShow)
    }
    /**
     * Kept so onDestroyView can remove this exact lambda; otherwise every recreated view would add
     * another listener still pointing at an old footer adapter.
     */
    private var footerListener: ((CombinedLoadStates) -> Unit)? = null

    override fun getPageName(): String {
        return "mobile_editor_like"
    }

    override fun onDestroyView() {
        footerListener?.let { adapter.removeLoadStateListener(it) }
        footerListener = null
        adapter.setOnItemClickListener(null)
        // Detaching the adapter lets the destroyed view be released while the fragment keeps the
        // lazy adapter.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated() {
        super.onViewCreated()
        setupViews()
        hookEvents()
    }

    private fun setupViews() {
        binding.titleBar.setOnBackClickedListener {
            EditorNavigator.of(this).back()
        }
        setupList()
    }

    private fun setupList() {
        // The retry lambda re-runs failed loads through the paging adapter.
        val retry = { adapter.retry() }
        val footerLoadStateAdapter = FooterLoadStateAdapter(retry)
        val adapter = this.adapter
        adapter.bindLoadingView(viewLifecycleOwner, binding.emptyView, null, "No Like")
        // Only the append state is copied, so the footer shows loading or error only at the end of
        // the list.
        val listener: (CombinedLoadStates) -> Unit = {
            footerLoadStateAdapter.loadState = it.append
        }
        footerListener = listener
        adapter.addLoadStateListener(listener)
        adapter.setOnItemClickListener { _, position ->
            val launchTs = System.currentTimeMillis()
            // A null item, such as a placeholder, makes the click do nothing.
            val data = adapter.peek(position) ?: return@setOnItemClickListener
            Analytics.report(EventConstants.ACTION_CLICK) {
                put("ugcid", data.id)
            }
            getEditorCallback()?.onGameClick(
                this,
                data,
                // This version's ResIdBean keeps no id, type or code (the game passed on carries id
                // and code); the time and the position code go in as timestamp and source type.
                ResIdBean()
                    .setTimestamp(launchTs)
                    .setSourceType(7005)

            )
        }
        val concatAdapter = ConcatAdapter(adapter, footerLoadStateAdapter)
        binding.recyclerView.apply {
            val layoutManager = GridLayoutManager(requireContext(), 2)
            // A lone footer item (load state) spans the whole row
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // With 5 items and a one-item footer, the concat count is 6, so position 5
                    // gets both columns and each item position gets one.
                    return if (footerLoadStateAdapter.itemCount == 1 && position == concatAdapter.itemCount - 1) {
                        2
                    } else {
                        1
                    }
                }
            }
            setLayoutManager(layoutManager)
            setAdapter(concatAdapter)
        }
    }

    private fun hookEvents() {
    }

    /**
     * Passed to the adapter as a callback; it reports a show event carrying the project id.
     */
    private fun onProjectShow(id: String) {
        Analytics.report(EventConstants.ACTION_SHOW) {
            put("ugcid", id)
        }
    }

    override fun loadFirstData() {
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // collectLatest drops an unfinished submitData when a newer PagingData arrives.
            viewModel.flow.collectLatest {
                adapter.submitData(it)
            }
        }
    }

}
