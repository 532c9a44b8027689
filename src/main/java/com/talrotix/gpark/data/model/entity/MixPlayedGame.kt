/*
 * Pairs two optional recent-game entries, normal and ugc.
 */
package com.talrotix.gpark.data.model.entity

data class MixPlayedGame(
    val normal: RecentUgcGameEntity?,
    val ugc: RecentUgcGameEntity?,
)
