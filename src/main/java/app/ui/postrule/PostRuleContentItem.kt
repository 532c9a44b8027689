package app.ui.postrule

import app.core.ViewBindingItem
import app.resources.R
import com.talrotix.gpark.databinding.AdapterPostRuleContentBinding

/**
 * One plain paragraph row in the post-rule list, shown in tvRuleContent.
 */
data class PostRuleContentItem(
    private val content: String
) : ViewBindingItem<AdapterPostRuleContentBinding>(
    R.layout.adapter_post_rule_content
) {
    override fun bind(binding: AdapterPostRuleContentBinding) {
        binding.tvRuleContent.text = content
    }
}
