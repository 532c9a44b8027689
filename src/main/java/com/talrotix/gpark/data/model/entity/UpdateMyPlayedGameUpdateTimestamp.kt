/*
 * Pairs an id with a millisecond timestamp that defaults to the wall-clock time at the moment each
 * instance is built.
 */
package com.talrotix.gpark.data.model.entity

data class UpdateMyPlayedGameUpdateTimestamp(
    val id: String,
    val updateTimestamp: Long = System.currentTimeMillis()
)
