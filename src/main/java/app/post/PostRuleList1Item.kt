/*
 * Shows one rule list row by writing the same content string into both tvRuleLabel and tvContent;
 * it sets no listeners.
 */
package app.post

import app.core.ViewBindingItem
import com.talrotix.gpark.R
import com.talrotix.gpark.databinding.AdapterPostRuleList1Binding

data class PostRuleList1Item(
    private val content: String,
) : ViewBindingItem<AdapterPostRuleList1Binding>(R.layout.adapter_post_rule_list1) {

    override fun onBind(binding: AdapterPostRuleList1Binding) = with(binding) {
        tvRuleLabel.text = content
        tvContent.text = content
    }
}
