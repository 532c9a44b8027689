/*
 * Maps a game id and version to the resource URL returned for it.
 */
package com.talrotix.gpark.function.mw.bean

import androidx.annotation.Keep

@Keep
data class MWGameResourceResponse(
    val gameId: String,
    val gameVersion: String,
    val url: String
)
