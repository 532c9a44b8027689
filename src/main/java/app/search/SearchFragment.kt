package app.search

import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.fragment.BaseFragment
import app.navigation.BotInfoConverter
import app.navigation.UgcRouter
import app.storage3.LifecycleViewBindingProperty
import com.bumptech.glide.Glide
import com.talrotix.gpark.data.model.SearchGameItem
import com.talrotix.gpark.databinding.FragmentSearchBinding
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import com.talrotix.gpark.function.pandora.PandoraToggle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import searchresult.tab.SearchResultMutableTabFragment

/**
 * Search games: typing shows matching keywords, a search (keyboard action or a keyword or a past
 * search) shows the games found, in tabs (SearchResultMutableTabFragment) when that is switched on;
 * past searches are listed while the field is empty.
 */
class SearchFragment : BaseFragment() {
    override val binding: FragmentSearchBinding by LifecycleViewBindingProperty {
        FragmentSearchBinding.inflate(layoutInflater)
    }
    private val viewModel by viewModel<SearchViewModel>()
    private val resultAdapter by lazy { SearchResultAdapter(Glide.with(this)) }
    private val historyAdapter by lazy { SearchHistoryAdapter() }

    override fun getPageName(): String = "search"

    override fun initView() {
        binding.imageView.setOnClickListener { findNavController().navigateUp() }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = resultAdapter
        binding.secondRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.secondRecyclerView.adapter = historyAdapter
        binding.textView.setOnClickListener { viewModel.clearHistory() }

        binding.searchEditText.doAfterTextChanged { text ->
            val keyword = text?.toString().orEmpty()
            showHistory(keyword.isBlank())
            // While typing, the keyword suggestions are searched.
            viewModel.updateSearchState(keyword, true)
        }
        binding.searchEditText.setOnEditorActionListener { view, actionId, _ ->
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return@setOnEditorActionListener false
            search(view.text?.toString().orEmpty())
            true
        }
        historyAdapter.setOnItemClickListener { _, _, position -> search(historyAdapter.getItem(position)) }
        resultAdapter.setOnItemClickListener { _, position ->
            resultAdapter.peek(position)?.let { onItemClick(it) }
        }

        viewModel.history.observe(viewLifecycleOwner) { historyAdapter.setList(it) }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.searchResultFlow.collectLatest { resultAdapter.submitData(it) }
        }
        showHistory(true)
    }

    override fun loadData() {
        viewModel.loadHistory()
    }

    private fun search(keyword: String) {
        if (keyword.isBlank()) return
        if (binding.searchEditText.text?.toString() != keyword) binding.searchEditText.setText(keyword)
        viewModel.updateSearchState(keyword, false)
        showHistory(false)
        if (PandoraToggle.isSearchResultMutableTab) {
            binding.recyclerView.isVisible = false
            binding.fragmentContainer.isVisible = true
            if (childFragmentManager.findFragmentById(binding.fragmentContainer.id) == null) {
                childFragmentManager.beginTransaction()
                    .replace(binding.fragmentContainer.id, SearchResultMutableTabFragment())
                    .commitAllowingStateLoss()
            }
        }
    }

    /**
     * A keyword row searches it; a game row opens the game (a UGC game's sheet or a game's page).
     */
    private fun onItemClick(item: SearchGameItem) {
        if (item.itemType != 0) {
            search(item.displayName?.toString().orEmpty())
            return
        }
        viewModel.postSearchReport(item.id, if (item.isUgc) 2 else 1)
        val resId = ResIdBean.create().setScreenName(item.id)
        if (item.isUgc) {
            UgcRouter.openUgcDetailHalf(this, item.id, null, resId)
        } else {
            BotInfoConverter.openGame(this, item.id, item.packageName, resId)
        }
    }

    private fun showHistory(show: Boolean) {
        binding.secondRecyclerView.isVisible = show
        binding.textView.isVisible = show
        binding.recyclerView.isVisible = !show
        if (show) binding.fragmentContainer.isVisible = false
    }
}
