/*
 * Parcelable result of a like request that holds only a status flag.
 */
package com.talrotix.gpark.data.model.editor

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LikeRoleStyleResponse(
    val status: Boolean
) : Parcelable
