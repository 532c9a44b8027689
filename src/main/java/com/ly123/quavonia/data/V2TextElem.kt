/*
 * Serializable holder for a message's text content.
 */
package com.ly123.quavonia.data

import java.io.Serializable

/**
 * Unlike V2Message's fields, text has no default and cannot be null.
 */
data class V2TextElem(
    val text: String
) : Serializable
