/*
 * Binds one row of a language list. The row shows either the system-language label or the
 * language's own untranslated name, shows a mark when the row is selected, and hands the option to
 * onSelect when the row is clicked.
 */
package app.locale.ui

import android.view.View
import app.core.ViewBindingItem
import app.lifecycle2.setOnClick
import app.resources.R
import com.talrotix.gpark.data.model.locale.LanguageOption
import com.talrotix.gpark.databinding.ItemLanguageOptionBinding

data class LanguageOptionItem(
    val item: LanguageOption,
    val selected: Boolean,
    val onSelect: (item: LanguageOption) -> Unit
) :
    ViewBindingItem<ItemLanguageOptionBinding>(R.layout.item_language_option) {

    override fun bind(binding: ItemLanguageOptionBinding) {
        // The system option always shows the generic system-language string, whatever language it
        // carries. Every other option shows the name resource of its language.
        binding.metaTextView.text = if (item.isSystem) {
            binding.root.context.getString(R.string.system_language_option)
        } else {
            binding.root.context.getString(item.language.noTransNameStringRes)
        }
        // GONE rather than INVISIBLE, so an unselected row keeps no space for the mark.
        binding.imageView.visibility = if (selected) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.root.setOnClick {
            onSelect.invoke(item)
        }
    }
}
