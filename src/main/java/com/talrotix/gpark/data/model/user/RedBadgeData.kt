/*
 * Holds badge info for three categories; any of them may be null.
 */
package com.talrotix.gpark.data.model.user

data class RedBadgeData(
    val newTemplate: BadgeInfo?,
    val dressResource: BadgeInfo?,
    val newFollower: BadgeInfo?
)
