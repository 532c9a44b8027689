package com.talrotix.gpark.ui.feedback

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Arguments of the feedback page (Mavericks args): the game the feedback is about, where it was
 * opened from, the preselected type, and whether to go back to the avatar editor or the game
 * ("fromGameId") when the page closes.
 */
@Parcelize
data class FeedbackFragmentArgs(
    val gameId: String?,
    val source: String?,
    val defaultType: String?,
    val needBackRole: Boolean,
    val needBackGame: Boolean,
    val fromGameId: String?,
) : Parcelable
