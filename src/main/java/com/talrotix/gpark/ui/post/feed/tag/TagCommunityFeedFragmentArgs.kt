/*
 * Parcelable arguments that name a block by an optional id, its name and a type string.
 */
package com.talrotix.gpark.ui.post.feed.tag

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TagCommunityFeedFragmentArgs(
    val blockId: Long?,
    val blockName: String,
    val type: String,
) : Parcelable
