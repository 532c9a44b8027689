/*
 * A post-rule list row that puts the same string into both firstText and secondText.
 */
package app.ui.postrule

import app.core.ViewBindingItem
import app.resources.R
import com.talrotix.gpark.databinding.AdapterPostRuleList2Binding

data class PostRuleList2Item(
    private val content: String
) : ViewBindingItem<AdapterPostRuleList2Binding>(
    R.layout.adapter_post_rule_list2
) {
    override fun bind(binding: AdapterPostRuleList2Binding) {
        binding.firstText.text = content
        binding.secondText.text = content
    }
}
