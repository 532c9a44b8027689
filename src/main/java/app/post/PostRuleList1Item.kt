package app.post

import app.core.ViewBindingItem
import com.talrotix.gpark.R
import com.talrotix.gpark.databinding.AdapterPostRuleList1Binding

data class PostRuleList1Item(
    private val content: String,
) : ViewBindingItem<AdapterPostRuleList1Binding>(R.layout.adapter_post_rule_list1) {

    override fun AdapterPostRuleList1Binding.onBind() {
        // Title and subtitle both receive the same string. This item takes no separate subtitle.
        titleText.text = content
        subtitleText.text = content
    }
}
