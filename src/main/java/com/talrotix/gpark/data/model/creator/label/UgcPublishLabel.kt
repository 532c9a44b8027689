/*
 * Describes a selectable label on the UGC publish screen. buildAllLabel makes an unselected "all"
 * entry with no tag id or icon. CommonLabelInfo maps these labels into its shared form.
 */
package com.talrotix.gpark.data.model.creator.label

import com.talrotix.gpark.R
import app.util2.getStringRes

data class UgcPublishLabel(
    val tagId: Int?,
    val icon: String?,
    val name: String?,
    val localSelected: Boolean = false,
) {

    companion object {


        fun buildAllLabel(): UgcPublishLabel {
            return UgcPublishLabel(
                null,
                null,
                getStringRes(R.string.label_all),
                false
            )
        }
    }
}
