package com.talrotix.gpark.data.model.creator.label

import app.resources.ResourceIds
import app.util2.ResourceStrings

data class UgcPublishLabel(
    val tagId: Int?,
    val icon: String?,
    val name: String?,
    val localSelected: Boolean = false,
) {

    companion object {


        /**
         * The "all" entry has no tagId or icon. Only its name comes from string resources, and it
         * starts unselected.
         */
        fun buildAllLabel(): UgcPublishLabel {
            return UgcPublishLabel(
                null,
                null,
                ResourceStrings.getStringRes(ResourceIds.label_all),
                false
            )
        }
    }
}
