/*
 * Wraps a single nullable V2Message.
 */
package com.ly123.quavonia.data

/**
 * The message has no default, so callers must pass it, even as null.
 */
data class V2TIMMessage(
    val message: V2Message?,
)
