/*
 * Asks for resources by commit id and platform, listing each game and version wanted.
 */
package com.talrotix.gpark.function.mw.bean

import androidx.annotation.Keep

@Keep
data class MWGameResourceRequest(
    val commitId: String,
    val platform: String,
    val gameList: List<MWGameResourceGameRequest>
)
