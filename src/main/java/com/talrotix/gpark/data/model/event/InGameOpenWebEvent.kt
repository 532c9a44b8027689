/*
 * Bundles a URL, game id, message id, orientation and host flag, and Parcelize generates
 * Parcelable code so it can travel in Android Bundles or Intents.
 */
package com.talrotix.gpark.data.model.event

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InGameOpenWebEvent(
    val url: String,
    val gameId: String,
    val messageId: Int,
    val orientation: Int,
    val isHost: Boolean
) : Parcelable
