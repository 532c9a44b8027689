/*
 * Describes a room style that can be picked, and only pkg may be null.
 */
package com.talrotix.gpark.data.model.room

/**
 * Because isSelected is a var in a data class, toggling it changes equals and hashCode.
 */
data class RoomStyle(
    val image: String = "",
    val gameId: String = "",
    val style: String = "",
    var isSelected: Boolean = false,
    val pkg: String? = null
)
