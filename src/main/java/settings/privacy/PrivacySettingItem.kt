/*
 * Binds one privacy setting row: a title, a switch showing its state, and a tap target that
 * reports the setting and its position to the listener.
 */
package settings.privacy

import app.core.ViewBindingItem
import app.lifecycle2.clearClick
import app.resources.R
import com.talrotix.gpark.data.model.account.PrivacySetting
import com.talrotix.gpark.databinding.ItemPrivacySettingBinding

data class PrivacySettingItem(
    val item: PrivacySetting,
    val position: Int,
    val listener: PrivacySettingListener
) : ViewBindingItem<ItemPrivacySettingBinding>(R.layout.item_privacy_setting) {
    override fun bind(binding: ItemPrivacySettingBinding) {
        // A titleRes of 0 means there is no string resource, so the plain title text is used.
        if (item.titleRes != 0) {
            binding.descriptionText.setText(item.titleRes)
        } else {
            binding.descriptionText.text = item.title
        }

        // The switch only reflects the current state; changes go through the click listener
        binding.switchCompat.isChecked = item.enable
        binding.switchCompat.isEnabled = false

        binding.divider.setOnClickListener {
            listener.onItemClick(item, position)
        }
    }

    override fun unbind(binding: ItemPrivacySettingBinding) {
        // Clearing the click on unbind keeps a reused binding from reporting an earlier item.
        binding.divider.clearClick()
    }
}
