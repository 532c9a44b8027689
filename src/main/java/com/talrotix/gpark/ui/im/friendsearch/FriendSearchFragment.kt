/*
 * A friend-search screen: typing toggles the search button and clear icon, and a search (IME
 * search key or the meta text) checks login and keyword before passing the query to
 * FriendSearchViewModel. The paged results it emits are submitted to SearchAdapter, which is shown
 * above a LoadMoreAdapter footer inside a ConcatAdapter. Load status drives a loading view and an
 * empty view. Item clicks open a profile or a chat, and only for logged-in users. Listeners are
 * attached in initView and detached in onDestroyView before the base teardown.
 */
package com.talrotix.gpark.ui.im.friendsearch

import android.text.Editable
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.CombinedLoadStates
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.talrotix.gpark.databinding.FragmentFriendSearchBinding
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.paging2.bindStatusWithCallback
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.fragment.BaseFragment
import app.lifecycle2.setClickListener as clickWithEnable
import app.lifecycle2.setVisible
import app.lifecycle2.showToastResId
import app.played.LoadMoreAdapter
import app.logging.Logger2 as Logger3
import res.R
import router.AppNavigator
import router.ProfileRouter
import search.FriendSearchViewModel
import search.SearchAdapter
import app.util2.KeyboardUtils
import app.util2.WebDataHelper as LoginHelper
import util.SimpleTextWatcher
import app.storage3.LifecycleViewBindingProperty

class FriendSearchFragment : BaseFragment() {
    /**
     * Reads the field itself rather than s after every edit, so the button state follows the
     * current text, blank or not.
     */
    private val searchTextWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            updateInputState(binding.editText.text.toString().isBlank())
        }
    }
    override val binding: FragmentFriendSearchBinding by LifecycleViewBindingProperty {
        FragmentFriendSearchBinding.inflate(layoutInflater)
    }
    private val searchViewModel: FriendSearchViewModel by viewModel()
    private val searchAdapter by lazy { SearchAdapter(Glide.with(this)) }
    /**
     * Holds the exact lambda registered in initResultList so onDestroyView can remove that same
     * instance.
     */
    private var footerListener: ((CombinedLoadStates) -> Unit)? = null
    private val editorActionListener by lazy {
        TextView.OnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(binding.editText.text.toString())
            }
            // Returns true for every action, not only search, so the IME's default handling of
            // other actions never runs.
            true
        }
    }
    private val keyListener by lazy {
        View.OnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                // Any delete key press clears results, even when text remains; returning false
                // still lets the field delete the character.
                resetSearch()
            }
            return@OnKeyListener false
        }
    }

    override fun getPageName(): String = "friend_search"

    override fun initView() {
        initSearchViews()
        initData()
    }

    override fun loadData() {
        KeyboardUtils.showKeyboard(binding.editText)
    }

    private fun initData() {
        // Collection runs only while the view is at least STARTED, and collectLatest drops a
        // pending submitData when newer PagingData arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            searchViewModel.searchResults.collectLatest {
                searchAdapter.submitData(it)
            }
        }
    }

    private fun initSearchViews() {
        binding.titleBar.setOnBackClickedListener {
            findNavController().navigateUp()
        }
        binding.firstImage.clickWithEnable {
            binding.editText.setText("")
            resetSearch()
        }
        binding.firstMetaText.clickWithEnable {
            search(binding.editText.text.toString())
        }
        binding.editText.setOnEditorActionListener(editorActionListener)
        binding.editText.setOnKeyListener(keyListener)
        binding.editText.addTextChangedListener(searchTextWatcher)
        // The watcher only fires on later edits, so this sets the initial state for whatever text
        // the field already holds.
        updateInputState(binding.editText.text.toString().isBlank())
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        initResultList()
        binding.editText.setOnFocusChangeListener { _, hasFocus: Boolean ->
            if (isViewCreated()) {
                if (hasFocus) {
                    binding.motionLayout.transitionToState(R.id.focused)
                } else {
                    binding.motionLayout.transitionToState(R.id.unfocused)
                }
            }
        }
    }
    private fun initResultList() {
        val loadMoreAdapter = LoadMoreAdapter { searchAdapter.retry() }
        // The footer mirrors only the append state, so the first-page load is shown by loadingView
        // instead.
        val listener: (CombinedLoadStates) -> Unit = { loadMoreAdapter.loadState = it.append }
        footerListener = listener
        searchAdapter.apply {
            this.bindStatusWithCallback(viewLifecycleOwner, binding.loadingView, null) { updateEmptyState(it) }
            this.addLoadStateListener(listener)
            this.addChildClickViewIds(R.id.userAvatar, R.id.searchAction)
            this.setOnChildClickListener { view, position ->
                peek(position)?.let {
                    if (!LoginHelper.isLogin()) {
                        this@FriendSearchFragment.showToastResId(R.string.login_tip)
                        return@setOnChildClickListener
                    }
                    when (view.id) {
                        R.id.userAvatar -> {
                            EventTracker.dispatch(AnalyticsEvents.C_EVENT_SEARCH_FRIEND_SEARCH_RESULT_ITEM_CLICK) {
                                this["from"] = 3
                            }
                            ProfileRouter.openUserProfile(this@FriendSearchFragment, it.uid, "friend_search")
                        }
                        R.id.searchAction -> {
                            // Chat opens only for a non-blank uid, while the avatar branch passes
                            // uid to the profile without that check.
                            if (!it.uid.isNullOrBlank()) {
                                EventTracker.track(AnalyticsEvents.C_IM_CHAT_CLICK)
                                AppNavigator.openIMConversation(
                                    this@FriendSearchFragment,
                                    it.uid,
                                    enterType = "3"
                                )
                            }
                        }
                    }
                }
            }
        }
        this.binding.recyclerView.adapter = ConcatAdapter(searchAdapter, loadMoreAdapter)
    }

    private fun updateEmptyState(isEmpty: Boolean) {
        Logger3.log("Empty::${isEmpty} keywords:${searchViewModel.keywords.value.toString()}")
        // Empty view needs both no items and a set keyword: after resetSearch (empty keywords)
        // nothing is shown, while an empty result for "bob" shows the empty image.
        val isEmptyData = isEmpty && searchViewModel.keywords.value.isNotEmpty()
        if (isEmptyData) {
            if (!LoginHelper.isLogin()) {
                binding.imageView.setImageResource(R.drawable.empty_login)
            } else {
                binding.imageView.setImageResource(R.drawable.empty_search)
            }
        }
        // Runs on every status callback, so a later non-empty load hides the empty view again.
        binding.innerLayout.setVisible(isEmptyData)
    }

    private fun resetSearch() {
        binding.loadingView.setVisible(false)
        // Hides the loader first so it does not stay visible after the view model clears the
        // query.
        searchViewModel.clear()
    }

    private fun search(keywords: String?) {
        // Tracks the click before the checks, so blocked attempts are counted too.
        EventTracker.track(AnalyticsEvents.C_EVENT_SEARCH_FRIEND_SEARCH_CLICK)
        if (!LoginHelper.isLogin()) {
            this.showToastResId(R.string.login_tip)
            return
        }
        if (keywords.isNullOrBlank()) {
            this.showToastResId(R.string.search_keyword_empty)
            return
        } else {
            // Re-searching the same keyword refreshes the adapter, and query is still called with
            // that same value below.
            if (keywords == searchViewModel.keywords.value) {
                searchAdapter.refresh()
            }
        }
        // Keyboard hides only after both checks pass, leaving it open for the user to correct the
        // input.
        KeyboardUtils.hideKeyboard(binding.editText)
        searchViewModel.query(keywords)
    }

    /**
     * Blank text (isEmpty true) disables the search text and hides the clear icon.
     */
    fun updateInputState(isEmpty: Boolean) {
        binding.firstMetaText.isEnabled = !isEmpty
        binding.firstImage.setVisible(!isEmpty)
    }

    override fun onDestroyView() {
        binding.editText.removeTextChangedListener(searchTextWatcher)
        // searchAdapter lives at fragment scope through lazy, so dropping it from the RecyclerView
        // and removing its listeners keeps it from holding the destroyed view and its callbacks.
        binding.recyclerView.adapter = null
        searchAdapter.setOnChildClickListener(null)
        footerListener?.let { searchAdapter.removeLoadStateListener(it) }
        footerListener = null
        binding.editText.setOnEditorActionListener(null)
        binding.editText.setOnKeyListener(null)
        super.onDestroyView()
    }

}
