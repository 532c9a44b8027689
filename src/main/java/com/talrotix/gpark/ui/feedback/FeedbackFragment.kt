package com.talrotix.gpark.ui.feedback

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.api2.ApiService
import app.core.ViewBindingItem
import app.fragment.BaseFragment
import app.lifecycle2.navigateUp
import app.storage3.viewBinding
import com.airbnb.mvrx.args
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.feedback.FeedbackConfigItem
import com.talrotix.gpark.data.model.feedback.FeedbackOptionData
import com.talrotix.gpark.data.model.feedback.FeedbackRequest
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

    override fun getPageName(): String = "feedback"

    override fun initView() {
        binding.titleBar.setOnBackClickedListener { navigateUp() }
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
                    selectedType = config.originCode
                    showLists()
                }.id("FeedbackType-${config.originCode}"))
            }
        }
        val selected = configs.firstOrNull { it.originCode == selectedType }
        binding.editText.isVisible = selected?.ifShowTextBox ?: true
        binding.epoxyListTwo.withModels {
            selected?.optionConfigList.orEmpty().forEach { option ->
                add(OptionItem(option).id("FeedbackOption-${option.id}"))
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
    ) : ViewBindingItem<ItemFeedbackOptionBinding>(R.layout.item_feedback_option) {
        override fun bind(binding: ItemFeedbackOptionBinding) {
            binding.text.text = option.desc
        }
    }
}
