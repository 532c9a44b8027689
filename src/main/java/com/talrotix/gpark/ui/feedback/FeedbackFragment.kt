package com.talrotix.gpark.ui.feedback

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.api2.ApiService
import app.core.ViewBindingItem
import app.fragment.BaseFragment
import app.lifecycle2.navigateUp
import app.lifecycle2.showToastText
import app.storage3.viewBinding
import com.airbnb.mvrx.args
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.feedback.FeedbackConfigItem
import com.talrotix.gpark.data.model.feedback.FeedbackOptionData
import com.talrotix.gpark.data.model.feedback.FeedbackRequest
import com.talrotix.gpark.data.model.feedback.SubmitNewFeedbackRequest
import com.talrotix.gpark.databinding.FragmentFeedbackBinding
import com.talrotix.gpark.databinding.ItemFeedbackOptionBinding
import com.talrotix.gpark.databinding.ItemFeedbackTypeBinding
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

/**
 * The feedback page (graph id feedback): the backend's feedback types, [FeedbackFragmentArgs.defaultType]
 * (else the first) selected, and the options of the selected type.
 */
class FeedbackFragment : BaseFragment() {

    override val binding by viewBinding(FragmentFeedbackBinding::inflate)

    private val args: FeedbackFragmentArgs by args()

    private var configs: List<FeedbackConfigItem> = emptyList()
    private var selectedType: String? = null
    private val selectedOptions = linkedSetOf<String>()

    override fun getPageName(): String = "feedback"

    override fun initView() {
        binding.titleBar.setOnBackClickedListener { navigateUp() }
        // The binding names no role for its texts; the last one sends.
        binding.textEight.setOnClickListener { submit() }
    }

    override fun loadData() {
        binding.loadingView.showLoading()
        viewLifecycleOwner.lifecycleScope.launch {
            val result = runCatching { get<ApiService>().getFeedbackConfig(FeedbackRequest()) }.getOrNull()
            if (result == null || !result.isSuccessful()) {
                binding.loadingView.showError(result?.message)
                return@launch
            }
            binding.loadingView.hide()
            configs = result.data.orEmpty()
            selectedType = configs.firstOrNull { it.originCode == args.defaultType }?.originCode
                ?: configs.firstOrNull()?.originCode
            showLists()
        }
    }

    private fun showLists() {
        binding.epoxyListOne.withModels {
            configs.forEach { config ->
                add(TypeItem(config.originCode, config.originCode == selectedType) {
                    if (selectedType != config.originCode) selectedOptions.clear()
                    selectedType = config.originCode
                    showLists()
                }.id("FeedbackType-${config.originCode}"))
            }
        }
        val selected = configs.firstOrNull { it.originCode == selectedType }
        binding.editText.isVisible = selected?.ifShowTextBox ?: true
        binding.epoxyListTwo.withModels {
            selected ?: return@withModels
            selected.optionConfigList.orEmpty().forEach { option ->
                add(OptionItem(option, option.id in selectedOptions) {
                    if (selected.chooseWay == FeedbackConfigItem.CHOOSE_WAY_SINGLE) {
                        selectedOptions.retainAll(setOf(option.id))
                    }
                    if (!selectedOptions.remove(option.id)) selectedOptions.add(option.id)
                    showLists()
                }.id("FeedbackOption-${option.id}"))
            }
        }
    }

    /** Sends the selected type's chosen options and text; the config's required parts must be given. */
    private fun submit() {
        val selected = configs.firstOrNull { it.originCode == selectedType } ?: return
        val content = binding.editText.text?.toString()?.trim().orEmpty()
        if ((selected.optionNotNull && selectedOptions.isEmpty()) ||
            (selected.ifShowTextBox && selected.feedbackTxtNotNull && content.isEmpty())
        ) return
        val request = SubmitNewFeedbackRequest(
            args.gameId,
            selectedOptions.toList(),
            content,
            null,
            when (args.source) {
                SubmitNewFeedbackRequest.SOURCE_GAME_NUMBER -> SubmitNewFeedbackRequest.NET_SOURCE_GAME
                SubmitNewFeedbackRequest.SOURCE_AVATAR_NUMBER -> SubmitNewFeedbackRequest.NET_SOURCE_AVATAR
                SubmitNewFeedbackRequest.SOURCE_HOME_NUMBER -> SubmitNewFeedbackRequest.NET_SOURCE_SUGGESTION
                else -> SubmitNewFeedbackRequest.NET_SOURCE_APP
            },
        )
        binding.loadingView.showLoading()
        viewLifecycleOwner.lifecycleScope.launch {
            val result = runCatching { get<ApiService>().submitFeedback(request) }.getOrNull()
            binding.loadingView.hide()
            if (result?.isSuccessful() == true && result.data == true) {
                navigateUp()
            } else {
                showToastText(result?.message)
            }
        }
    }

    private data class TypeItem(
        val code: String?,
        val selected: Boolean,
        val onPick: () -> Unit,
    ) : ViewBindingItem<ItemFeedbackTypeBinding>(R.layout.item_feedback_type) {
        override fun bind(binding: ItemFeedbackTypeBinding) {
            binding.text.text = code
            binding.text.isSelected = selected
            binding.root.setOnClickListener { onPick() }
        }
    }

    private data class OptionItem(
        val option: FeedbackOptionData,
        val selected: Boolean,
        val onPick: () -> Unit,
    ) : ViewBindingItem<ItemFeedbackOptionBinding>(R.layout.item_feedback_option) {
        override fun bind(binding: ItemFeedbackOptionBinding) {
            binding.text.text = option.desc
            binding.icon.isSelected = selected
            binding.root.setOnClickListener { onPick() }
        }
    }
}
