/*
 * Parcelable arguments for the bot detail screen: targetId and id are required, while reqid and
 * source default to null.
 */
package com.talrotix.gpark.ui.aibot.detail

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AiBotDetailFragmentArgs(
    val targetId: String,
    val id: String,
    val reqid: String? = null,
    val source: String? = null,
): Parcelable {
}
