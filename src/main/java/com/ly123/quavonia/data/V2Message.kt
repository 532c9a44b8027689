/*
 * Immutable message record with identifiers, read and exclusion flags, and optional text, custom
 * or image content. Serializing it needs any non-null element it holds to be Serializable too.
 */
package com.ly123.quavonia.data

import java.io.Serializable

/**
 * Every parameter has a default, so V2Message() builds an empty message and copy() can change
 * single fields.
 */
data class V2Message(
    val msgID: String = "",
    val timestamp: Long = 0,
    val sender: String? = null,
    val groupID: String? = null,
    val userID: String? = null,
    val status: Int = 0,
    val isSelf: Boolean = false,
    val isRead: Boolean = false,
    val priority: Int = 0,
    val elemType: Int = 0,
    val isExcludedFromLastMessage: Boolean = false,
    val isExcludedFromUnreadCount: Boolean = false,
    val localCustomData: String? = null,
    val textElem: V2TextElem? = null,
    val customElem: V2CustomElem? = null,
    val imageElem: V2ImageElem? = null
) : Serializable
