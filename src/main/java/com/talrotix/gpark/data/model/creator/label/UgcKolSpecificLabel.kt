/*
 * Turns a numeric label id into a display badge made of a background colour hex string and a
 * localized name. Any id other than 1, 2 or 4 gets a badge only when the caller marks the item as
 * new. getStringRes resolves the name when the badge is built.
 */
package com.talrotix.gpark.data.model.creator.label

import com.talrotix.gpark.R
import app.util2.getStringRes

data class UgcKolSpecificLabel(
    val id: Int,
    val backgroundColor: String?,
    val labelName: String?,
) {

    companion object {
        /**
         * Colours are kept as "#RRGGBB" strings, so any code that displays them has to parse them.
         */
        private const val COLOR_HOT = "#B884FF"
        private const val COLOR_NEW = "#FF5F42"
        private const val COLOR_RECOMMEND = "#4AB4FF"


        // Label ids: 1 = new, 2 = hot, 4 = recommend
        fun buildLabelById(labelId: Int, originIsNew: Boolean): UgcKolSpecificLabel? {
            // For the known ids, originIsNew is ignored. For example, id 2 with originIsNew false
            // still returns the hot badge.
            return when (labelId) {
                1 -> {
                    UgcKolSpecificLabel(
                        labelId,
                        COLOR_NEW,
                        getStringRes(R.string.label_new))
                }
                2 -> {
                    UgcKolSpecificLabel(
                        labelId,
                        COLOR_HOT,
                        getStringRes(R.string.label_hot))
                }
                4 -> {
                    UgcKolSpecificLabel(
                        labelId,
                        COLOR_RECOMMEND,
                        getStringRes(R.string.label_recommend))
                }
                else -> {
                    // An unknown id with originIsNew true gets the new badge's colour and text but
                    // keeps its own id. For example, (3, true) gives id 3 with COLOR_NEW.
                    if (originIsNew) {
                        UgcKolSpecificLabel(
                            labelId,
                            COLOR_NEW,
                            getStringRes(R.string.label_new)
                        )
                    } else {
                        null
                    }
                }
            }
        }

    }


}
