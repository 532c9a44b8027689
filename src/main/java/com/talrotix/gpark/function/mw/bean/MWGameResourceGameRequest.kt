/*
 * Pairs a game id with its version as one entry of a resource request.
 */
package com.talrotix.gpark.function.mw.bean

import androidx.annotation.Keep

@Keep
data class MWGameResourceGameRequest(
    val gameId: String,
    val gameVersion: String
)
