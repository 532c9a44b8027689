/*
 * Parcelable that pairs a chosen game suggestion with its list position.
 */
package com.talrotix.gpark.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SuggestionSelectResult(val gameInfo: GameSuggestionInfo, val position: Int): Parcelable
