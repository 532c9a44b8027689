/*
 * Shows one cloud backup entry as a list row. bind fills the name, the formatted update time and a
 * version label from UgcBackupInfo, and wires the status text to a restore request. handleAction
 * forwards action 0 as an item click. Both paths report to the UgcBackupListener passed in. Two
 * items are equal when both info and listener are equal.
 */
package app.editor.backup

import android.view.View
import app.core.ViewBindingItem
import app.lifecycle2.setClickListener
import app.lifecycle2.setVisible
import app.util2.DateUtils
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.editor.cloud.UgcBackupInfo
import com.talrotix.gpark.databinding.ItemUgcBackupBinding

class UgcBackupItem(
    private val info: UgcBackupInfo,
    private val listener: UgcBackupListener,
) : ViewBindingItem<ItemUgcBackupBinding>(R.layout.item_ugc_backup) {

    override fun bind(binding: ItemUgcBackupBinding) = with(binding) {
        nameText.text = info.archiveName
        sizeText.text = DateUtils.formatTime(info.updateTime)
        // A null version would render as "Vnull". The next line hides the view in that case.
        dateText.text = "V${info.getVersion()}"

        dateText.setVisible(info.getVersion() != null)
        statusText.setClickListener {
            listener.onRestoreClick(info)
        }
    }

    override fun handleAction(action: Int, view: View) {
        when (action) {
            0 -> {
                listener.onItemClick(info)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UgcBackupItem) return false

        if (info != other.info) return false
        if (listener != other.listener) return false

        return true
    }

    override fun hashCode(): Int {
        var result = info.hashCode()
        result = 31 * result + listener.hashCode()
        return result
    }

    override fun toString(): String {
        return "UgcBackupItem(item=$info, listener=$listener)"
    }
}
