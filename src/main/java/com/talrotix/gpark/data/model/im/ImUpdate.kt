/*
 * Bundles one conversation change: update kind, conversation type, target id, an untyped value and
 * a message defaulting to empty.
 */
package com.talrotix.gpark.data.model.im

import com.ly123.tes.mgs.quavonia.model.Conversation

data class ImUpdate(
    val updateType: ImUpdateType,
    val conversationType: Conversation.ConversationType,
    val targetId: String,
    val value: Any,
    val msg: String? = ""
)
