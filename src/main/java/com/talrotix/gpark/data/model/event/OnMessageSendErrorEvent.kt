/*
 * Holds a message and an error code, both mutable and nullable, and both default to null.
 */
package com.talrotix.gpark.data.model.event

import com.ly123.tes.mgs.quavonia.model.Message

data class OnMessageSendErrorEvent(var message: Message? = null, var errorCode: Int? = null)
