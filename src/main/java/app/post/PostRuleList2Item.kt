package app.post

import app.core.ViewBindingItem
import com.talrotix.gpark.R
import com.talrotix.gpark.databinding.AdapterPostRuleList2Binding

data class PostRuleList2Item(
    private val content: String,
) : ViewBindingItem<AdapterPostRuleList2Binding>(R.layout.adapter_post_rule_list2) {

    override fun onBind(binding: AdapterPostRuleList2Binding) = with(binding) {
        // Both text views show the one content string. There is no second value.
        firstText.text = content
        secondText.text = content
    }
}
