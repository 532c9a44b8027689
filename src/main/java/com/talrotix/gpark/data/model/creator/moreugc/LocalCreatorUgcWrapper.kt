/*
 * Has the same shape as the followed wrapper, but its nullable game list is named gameList.
 */
package com.talrotix.gpark.data.model.creator.moreugc

import com.talrotix.gpark.data.model.creator.CreatorUgcGame

data class LocalCreatorUgcWrapper(
    val gameList: List<CreatorUgcGame>?,
    val end: Boolean
)
