/*
 * Parcelable arguments carrying the item id, the cover for Glide, and the prefilled title and
 * description.
 */
package com.talrotix.gpark.ui.outfit

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UgcDesignEditFragmentArgs(
    val itemId: String,
    val cover: String?,
    val title: String?,
    val desc: String?
): Parcelable
