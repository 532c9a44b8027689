/*
 * Parcelable fragment arguments carrying otherUid and the isMe flag, generated through @Parcelize.
 */
package com.talrotix.gpark.ui.post.feed.profile

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProfileCommunityFeedFragmentArgs(
    val otherUid: String,
    val isMe: Boolean
) : Parcelable
