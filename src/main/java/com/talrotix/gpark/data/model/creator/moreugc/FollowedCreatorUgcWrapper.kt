/*
 * Carries a nullable CreatorUgcGame list under followGames, plus a Boolean end flag.
 */
package com.talrotix.gpark.data.model.creator.moreugc

import com.talrotix.gpark.data.model.creator.CreatorUgcGame

data class FollowedCreatorUgcWrapper(
    val followGames: List<CreatorUgcGame>?,
    val end: Boolean
)
