/*
 * Event that carries a single uuid string for a follow update.
 */
package com.talrotix.gpark.data.model.event

class UpdateFollowEvent(
    val uuid: String,
)
