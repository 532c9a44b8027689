/*
 * Holds a target UUID, text and optional sender, with a no-argument constructor that sets all
 * three fields to empty strings.
 */
package com.talrotix.gpark.data.model.event

data class MgsSendTxtEvent(
    val targetUuid: String,
    val txt: String,
    val from: String? = ""
) {
    constructor() : this("", "", "")
}
