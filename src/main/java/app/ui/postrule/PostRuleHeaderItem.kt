/*
 * Shows one header string in tvTitle as a row of the post-rule list.
 */
package app.ui.postrule

import app.core.ViewBindingItem
import app.resources.R
import com.talrotix.gpark.databinding.AdapterPostRuleHeaderBinding

data class PostRuleHeaderItem(
    private val content: String
) : ViewBindingItem<AdapterPostRuleHeaderBinding>(
    R.layout.adapter_post_rule_header
) {
    override fun bind(binding: AdapterPostRuleHeaderBinding) {
        binding.tvTitle.text = content
    }
}
