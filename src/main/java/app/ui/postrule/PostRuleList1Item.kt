/*
 * A post-rule list row that puts the same string into both tvRuleLabel and tvContent.
 */
package app.ui.postrule

import app.core.ViewBindingItem
import app.resources.R
import com.talrotix.gpark.databinding.AdapterPostRuleList1Binding

data class PostRuleList1Item(
    private val content: String
) : ViewBindingItem<AdapterPostRuleList1Binding>(
    R.layout.adapter_post_rule_list1
) {
    override fun bind(binding: AdapterPostRuleList1Binding) {
        binding.tvRuleLabel.text = content
        binding.tvContent.text = content
    }
}
