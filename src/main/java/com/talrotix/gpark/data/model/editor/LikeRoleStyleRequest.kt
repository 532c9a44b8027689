/*
 * Parcelable request to like a role style, with likeType coded as an Int.
 */
package com.talrotix.gpark.data.model.editor

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LikeRoleStyleRequest(
    val styleId: String,
    val likeType: Int
) : Parcelable {
    companion object {
        const val TYPE_DEFAULT = 0
        const val TYPE_LIKE = 1
    }

    /**
     * Maps true to TYPE_LIKE (1) and false to TYPE_DEFAULT (0).
     */
    constructor(styleId: String, like: Boolean) : this(styleId, if (like) TYPE_LIKE else TYPE_DEFAULT)
}
