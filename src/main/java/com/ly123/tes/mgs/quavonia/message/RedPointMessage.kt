package com.ly123.tes.mgs.quavonia.message

import com.ly123.tes.mgs.quavonia.model.MessageContent

/**
 * Red-point message; it carries no payload.
 */
class RedPointMessage : MessageContent(){
    /**
     * Returns null rather than "{}", unlike the other messages here.
     */
    override fun encode(): ByteArray? {
        return null
    }
}
