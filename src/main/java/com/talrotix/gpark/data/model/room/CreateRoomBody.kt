/*
 * Fields for creating a room in a game; none may be null.
 */
package com.talrotix.gpark.data.model.room

data class CreateRoomBody(
    val gameId: String,
    val roomName: String,
    val tag: String,
    val style: String,
    val image: String
)
