/*
 * Sealed set of conversation message kinds; ConversationMessage, declared in this package's own
 * file, is a third subtype.
 */
package com.talrotix.gpark.data.model.im

import com.talrotix.gpark.data.model.SysHeaderInfo
import com.talrotix.gpark.data.model.editor.EditorNotice

sealed class AbsConversationMessage {

    data class SysConversation(val info: SysHeaderInfo): AbsConversationMessage()

    data class NoticeConversation(val notice: EditorNotice.OuterShowNotice): AbsConversationMessage()
}
