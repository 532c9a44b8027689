/*
 * Epoxy row model that shows one age option's label and colours it by the selected flag. On tap,
 * it passes that option's age to the listener.
 */
package app.startup2.birthday

import app.core.ViewBindingItem
import app.lifecycle2.reset
import app.lifecycle2.setBackgroundTint
import app.lifecycle2.setTextColorByRes
import app.resources.R
import com.talrotix.gpark.data.model.account.AgeOption
import com.talrotix.gpark.databinding.ItemStartupSelectBirthdayBinding

data class SelectBirthdayItem(
    val item: AgeOption,
    val selected: Boolean,
    val unselectedBgTint: Int,
    val selectedBgTint: Int,
    val unselectedTvColor: Int,
    val selectedTvColor: Int,
    val listener: AgeSelectListener
) : ViewBindingItem<ItemStartupSelectBirthdayBinding>(R.layout.item_startup_select_birthday) {

    override fun bind(binding: ItemStartupSelectBirthdayBinding) {
        binding.root.text = item.ageLabel
        // Both branches set the text colour and the tint, so a recycled view never keeps the other
        // state's colours.
        if (selected) {
            binding.root.setTextColorByRes(selectedTvColor)
            binding.root.setBackgroundTint(selectedBgTint)
        } else {
            binding.root.setTextColorByRes(unselectedTvColor)
            binding.root.setBackgroundTint(unselectedBgTint)
        }
        // The listener is set again on every bind, so a recycled view reports the age of the item
        // bound now.
        binding.root.setOnClickListener {
            listener.onAgeSelected(item.age)
        }
    }

    override fun unbind(binding: ItemStartupSelectBirthdayBinding) {
        binding.root.reset()
    }
}
