/*
 * Shows a card picker page that lists either search results or related cards and adds a tapped
 * card to the parent screen's shared list. The page's view model holds the search text, results,
 * paging and the current page key. The parent view model holds the cards already added. Changes in
 * either state trigger an Epoxy rebuild through buildCardModels. A separate observer drives the
 * loading, error and empty overlay.
 */
package app.postcard

import android.os.Bundle
import android.text.Editable
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.view.isVisible
import app.R
import analytics.Analytics
import analytics.EventConstants
import app.core.BaseBindingFragment
import app.model.text.LoadEnd as LoadMoreState
import app.model.text.loadMoreFooter
import app.lifecycle2.clickWithTrack
import app.util2.KeyboardUtils
import util.SimpleTextWatcher
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.RedeliverOnStart
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.args
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.talrotix.gpark.data.model.post.PostCardInfo
import com.talrotix.gpark.databinding.FragmentAddCardItemBinding
import com.talrotix.gpark.ui.core.views.MetaEpoxyController
import com.talrotix.gpark.ui.post.card.AddCardFrameModelState
import com.talrotix.gpark.ui.post.card.AddCardFrameViewModel
import com.talrotix.gpark.ui.post.tab.AddCardItemFragmentArgs
import com.talrotix.gpark.ui.post.tab.AddCardItemModelState
import com.talrotix.gpark.ui.post.tab.AddCardItemViewModel

/**
 * The binding is only valid between onViewCreated and onDestroyView, so every listener that
 * touches it is set up and removed within that span.
 */
class AddCardItemFragment :
    BaseBindingFragment<FragmentAddCardItemBinding>(R.layout.fragment_add_card_item) {
    private val viewModel: AddCardItemViewModel by fragmentViewModel()
    private val parentViewModel: AddCardFrameViewModel by parentFragmentViewModel()
    private val args: AddCardItemFragmentArgs by args()

    /**
     * Each edit sends the full text to the view model, then marks the input busy when it is blank,
     * which disables the hint button and hides the clear icon.
     */
    private val searchTextWatcher by lazy {
        object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                viewModel.updateInputText(s.toString())
                setInputBusy(binding.cardNumberInput.text.toString().isBlank())
            }
        }
    }

    /**
     * Returns true for every action so the field consumes them all, but only the search action
     * starts a search.
     */
    private val onEditorActionListener by lazy {
        TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                submitSearch()
            }
            true
        }
    }

    /**
     * Acts on key-up only, so one press of delete calls onBackspace once; returning false lets the
     * field still delete the character.
     */
    private val onKeyListener by lazy {
        View.OnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_UP) {
                viewModel.onBackspace()
            }
            false
        }
    }

    /**
     * Tracks the click with the card's resource type and game id, then adds the card to the
     * parent's list, whose change rebuilds the models through the observer in createController.
     */
    private val cardCallback = object : PostCardInfoCallback {
        override fun onCardClick(info: PostCardInfo) {
            Analytics.track(EventConstants.ADD_CARD_ITEM_CLICK) { params ->
                params.put("game_source", info.resourceType)
                params.put("gameid", info.gameId)
            }
            parentViewModel.addCard(info)
        }
    }

    override fun getPageName() = "add_card_related"

    override val recyclerView: EpoxyRecyclerView get() = binding.recyclerView

    /**
     * Left empty because rendering is driven by the onEach observers rather than by invalidate.
     */
    override fun invalidate() {
    }

    /**
     * The builder reads both states only when models are built, and it skips building once the
     * view is gone or the fragment is being removed, so a late rebuild does not touch a dead
     * binding.
     */
    override fun createController(): EpoxyController {
        val controller = MetaEpoxyController {
            val metaController = this
            if (view != null && !isRemoving) {
                withState(parentViewModel, viewModel) { parentModelState, modelState ->
                    buildCardModels(
                        metaController,
                        parentModelState.addedCardList,
                        modelState.searchList,
                        modelState.searchLoadMore,
                        modelState.currentPage,
                        modelState.relatedBundle,
                        modelState.relatedLoadMore
                    )
                }
            }
        }
        // RedeliverOnStart replays the current value when the lifecycle starts again, so returning
        // to this page rebuilds with the latest added cards.
        parentViewModel.onEach(
            AddCardFrameModelState::addedCardList,
            deliveryMode = RedeliverOnStart
        ) {
            controller.requestModelBuild()
        }
        viewModel.onEach(
            AddCardItemModelState::searchList,
            AddCardItemModelState::searchLoadMore,
            AddCardItemModelState::currentPage,
            AddCardItemModelState::relatedBundle,
            AddCardItemModelState::relatedLoadMore,
            deliveryMode = RedeliverOnStart
        ) { _, _, _, _, _ ->
            controller.requestModelBuild()
        }
        return controller
    }

    /**
     * Only the keys "search" and "related" build anything; any other currentPage leaves the
     * controller empty.
     */
    fun buildCardModels(
        controller: MetaEpoxyController,
        addedCardList: List<PostCardInfo>,
        searchList: Async<List<PostCardInfo>>,
        searchLoadMore: Async<LoadMoreState>,
        currentPage: String,
        relatedBundle: Async<PostCardPageState>,
        relatedLoadMore: Async<LoadMoreState>
    ) {
        if (currentPage == "search") {
            // Async invoke gives null when no value is held, so loading or failed searches build
            // an empty list instead.
            val list = searchList()
            controller.buildPostSelectModels(addedCardList, list ?: emptyList(), cardCallback)
            // The load-more footer is added only when there is at least one result, so an empty
            // page shows no footer.
            if (!list.isNullOrEmpty()) {
                controller.loadMoreFooter(searchLoadMore, showEnd = false) {
                    viewModel.loadMoreSearch()
                }
            }
        } else if (currentPage == "related") {
            // Builds nothing until the related bundle holds a value.
            val bundle = relatedBundle() ?: return
            val cards = ArrayList<RelatedCardListWrap>()
            // Type 1 takes the mine-by-game and mine-by-recently groups, and type 2 takes the
            // relevant and recent game groups. Any other type leaves cards empty, so only the
            // added-card models and no footer are built.
            when (args.type) {
                1 -> {
                    bundle.mineByGame()?.let { cards.add(it) }
                    bundle.mineByRecently()?.let { cards.add(it) }
                }

                2 -> {
                    bundle.relavantGames()?.let { cards.add(it) }
                    bundle.recentlyGames()?.let { cards.add(it) }
                }
            }
            controller.buildRelatedSelectModels(addedCardList, cards, cardCallback)
            if (cards.isNotEmpty()) {
                controller.loadMoreFooter(relatedLoadMore, showEnd = false) {
                    viewModel.loadMoreRelated()
                }
            }
        }
    }

    /**
     * Here busy means the input is blank, so the hint button is disabled and the clear icon is
     * hidden.
     */
    private fun setInputBusy(busy: Boolean) {
        binding.hintText.isEnabled = !busy
        binding.cardIcon.isVisible = !busy
    }

    /**
     * Used by the retry button to rerun whichever load matches the current page.
     */
    private fun onModelStateChanged(modelState: AddCardItemModelState) {
        if (modelState.currentPage == "search") {
            submitSearch()
        } else {
            viewModel.loadInitialInfo()
        }
    }

    /**
     * Hides the keyboard after starting the search, so the results are not covered.
     */
    fun submitSearch() {
        viewModel.search()
        KeyboardUtils.hideKeyboard(binding.cardNumberInput)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Type 1 fills the hint with the email label and type 2 with the invitation card label.
        // Other types fill it with an empty string.
        val inputHint = getString(
            R.string.add_postcard_input_hint,
            when (args.type) {
                1 -> getString(R.string.email)
                2 -> getString(R.string.invitation_card)
                else -> ""
            }
        )
        initListeners()
        // Sets the first busy state here because the text watcher fires only on later edits.
        binding.cardNumberInput.apply {
            hint = inputHint
            setInputBusy(text.toString().isBlank())
        }
        setupRefreshLoading(inputHint)
    }

    private fun initListeners() {
        binding.hintText.clickWithTrack {
            submitSearch()
        }
        binding.cardNumberInput.setOnFocusChangeListener { v, hasFocus ->
            binding.hintText.isVisible = hasFocus
        }
        binding.cardNumberInput.setOnEditorActionListener(onEditorActionListener)
        binding.cardNumberInput.setOnKeyListener(onKeyListener)
        binding.cardNumberInput.addTextChangedListener(searchTextWatcher)
        // Clearing the text fires the watcher, which sends the empty text and sets busy;
        // onBackspace is then called as if delete had been pressed.
        binding.cardIcon.clickWithTrack {
            binding.cardNumberInput.setText("")
            viewModel.onBackspace()
        }
        // Besides toggling the hint, focus moves the motion layout between its focused and
        // unfocused states.
        binding.cardNumberInput.setOnFocusChangeListener { v, hasFocus ->
            binding.hintText.isVisible = hasFocus
            if (hasFocus) {
                binding.motionLayout.transitionToState(R.id.inputFocusStart)
            } else {
                binding.motionLayout.transitionToState(R.id.inputFocusEnd)
            }
        }
    }

    /**
     * Listeners are removed before super.onDestroyView so they stop calling into a binding that is
     * about to be released.
     */
    override fun onDestroyView() {
        binding.cardNumberInput.removeTextChangedListener(searchTextWatcher)
        binding.cardNumberInput.setOnEditorActionListener(null)
        binding.cardNumberInput.setOnKeyListener(null)
        super.onDestroyView()
    }

    /**
     * Only the related page key uses the related branch; every other key, including "search",
     * shows the search overlay states.
     */
    fun setupRefreshLoading(inputHint: String) {
        binding.loadingView.setVerticalBias(0.2f)
        binding.loadingView.setRetry {
            withState(viewModel) { onModelStateChanged(it) }
        }
        viewModel.onEach(
            AddCardItemModelState::searchList,
            AddCardItemModelState::relatedBundle,
            AddCardItemModelState::currentPage
        ) { list, relatedArray, currentPage ->
            if (currentPage == "related") {
                // A successful but empty bundle shows the related empty text; any other success
                // hides the overlay.
                when {
                    relatedArray is Loading -> {
                        binding.loadingView.showLoading()
                    }

                    relatedArray is Fail -> {
                        binding.loadingView.showError()
                    }

                    relatedArray is Success && relatedArray().empty() -> {
                        binding.loadingView.showEmptyText(
                            getString(R.string.related_empty),
                            R.drawable.ic_empty_related
                        )
                    }

                    else -> {
                        binding.loadingView.hideLoading()
                    }
                }
            } else {
                when {
                    // The empty-success case is checked first and its message includes the same
                    // input hint, for example the email label when type is 1.
                    list is Success && list().isEmpty() -> {
                        binding.loadingView.showEmptyText(
                            getString(
                                R.string.search_empty3, inputHint
                            ),
                            R.drawable.ic_empty_search
                        )
                    }

                    list is Loading -> {
                        binding.loadingView.showLoading()
                    }

                    list is Fail -> {
                        binding.loadingView.showError()
                    }

                    else -> {
                        binding.loadingView.hideLoading()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Stores the args as Mavericks arguments so the args() delegate can read them back after
         * the fragment is recreated.
         */
        fun newInstance(args: AddCardItemFragmentArgs) = AddCardItemFragment().apply {
            arguments = args.asMavericksArgs()
        }
    }
}
