/*
 * A list row that shows one block of rule text; it overrides only bind and sets no click handlers.
 */
package app.post

import app.core.ViewBindingItem
import com.talrotix.gpark.R
import com.talrotix.gpark.databinding.AdapterPostRuleContentBinding

internal data class PostRuleContentItem(
    private val content: String
) : ViewBindingItem<AdapterPostRuleContentBinding>(R.layout.adapter_post_rule_content) {

    override fun bind(binding: AdapterPostRuleContentBinding) {
        binding.tvRuleContent.text = content
    }

}
