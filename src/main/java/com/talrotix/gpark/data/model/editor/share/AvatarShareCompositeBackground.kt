/*
 * Holds a background image URL with an integer type, one of the three companion constants.
 */
package com.talrotix.gpark.data.model.editor.share

data class AvatarShareCompositeBackground(
    val url: String,
    val type: Int
) {
    companion object{
        const val TYPE_1 = 1
        const val TYPE_2 = 2
        const val TYPE_3 = 3
    }
}
