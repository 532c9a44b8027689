/*
 * Data event pairing a message id and code with an optional path and message.
 */
package com.talrotix.gpark.data.model.event.ts

data class DuplicateImageEvent(
    val messageId: Int,
    val path: String?,
    val message: String?,
    val code: Int,
)
