package com.talrotix.gpark.data.model.creator.label

import app.resources.ResourceIds
import app.util2.ResourceStrings

data class UgcKolSpecificLabel(
    val id: Int,
    val backgroundColor: String?,
    val labelName: String?,
) {

    companion object {
        private const val COLOR_HOT = "#B884FF"
        private const val COLOR_NEW = "#FF5F42"
        private const val COLOR_RECOMMEND = "#4AB4FF"


        // Label ids: 1 = new, 2 = hot, 4 = recommend
        fun buildLabelById(labelId: Int, originIsNew: Boolean): UgcKolSpecificLabel? {
            return when (labelId) {
                1 -> {
                    UgcKolSpecificLabel(
                        labelId,
                        COLOR_NEW,
                        ResourceStrings.getStringRes(ResourceIds.label_new))
                }
                2 -> {
                    UgcKolSpecificLabel(
                        labelId,
                        COLOR_HOT,
                        ResourceStrings.getStringRes(ResourceIds.label_hot))
                }
                4 -> {
                    UgcKolSpecificLabel(
                        labelId,
                        COLOR_RECOMMEND,
                        ResourceStrings.getStringRes(ResourceIds.label_recommend))
                }
                else -> {
                    // Any other id gets the new style only when originIsNew is set. The result
                    // keeps the unmatched id, so id 3 yields id 3 with COLOR_NEW.
                    if (originIsNew) {
                        UgcKolSpecificLabel(
                            labelId,
                            COLOR_NEW,
                            ResourceStrings.getStringRes(ResourceIds.label_new)
                        )
                    } else {
                        // Null for an unlisted id when originIsNew is false, so callers must
                        // handle a missing label.
                        null
                    }
                }
            }
        }

    }


}
