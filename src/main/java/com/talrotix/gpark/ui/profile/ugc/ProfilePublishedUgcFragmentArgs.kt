package com.talrotix.gpark.ui.profile.ugc

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The published-games tab of a profile: whose profile, and whether it is the user's own.
 */
@Parcelize
data class ProfilePublishedUgcFragmentArgs(
    val uuid: String,
    val isSelf: Boolean,
) : Parcelable
