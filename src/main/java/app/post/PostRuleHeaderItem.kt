/*
 * Shows a rule section heading by putting the given string into tvTitle; it wires no listeners and
 * does not override onUnbind.
 */
package app.post

import app.core.ViewBindingItem
import com.talrotix.gpark.R
import com.talrotix.gpark.databinding.AdapterPostRuleHeaderBinding

data class PostRuleHeaderItem(
    private val content: String,
) : ViewBindingItem<AdapterPostRuleHeaderBinding>(R.layout.adapter_post_rule_header) {

    override fun onBind(binding: AdapterPostRuleHeaderBinding) = with(binding) {
        tvTitle.text = content
    }
}
