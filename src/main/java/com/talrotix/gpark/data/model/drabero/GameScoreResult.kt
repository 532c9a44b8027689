/*
 * Carries a game's average score, comment count and rating map as an Android Parcelable, and
 * renders the average as one-decimal text.
 */
package com.talrotix.gpark.data.model.drabero

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import app.logging.Logger2

@Parcelize
data class GameScoreResult(
    @Transient
    var gameId: Long = 0L,
    val avg: Float,
    val commentCount: Long,
    val ratingData: Map<Int, Float>,

    ) : Parcelable {

    /**
     * 输出一位小数, 如 4.0, 3.6
     */
    val formatAvg: String
        get() {
            return try {
                // Rounds to one decimal using the default locale, so the separator may differ.
                String.format("%.1f", avg)
            } catch (e: Exception) {
                Logger2.Forest.d("check_suggest $e")
                "0.0"
            }
        }
}
