/*
 * Wraps an editor or system notice, with the int type telling them apart.
 */
package com.talrotix.gpark.data.model.editor

import com.talrotix.gpark.data.model.im.SystemNotification

data class NoticeWrapper(
    val type: Int,
    val editorNotice: EditorNotice.Notice? = null,
    val systemNotice: SystemNotification? = null
){
    /**
     * Type is not checked against the notice fields, and both fields default to null.
     */
    val isEditorNotice: Boolean
        get() = type == TYPE_EDITOR

    val isSystemNotice: Boolean
        get() = type == TYPE_SYSTEM

    companion object {
        const val TYPE_EDITOR = 1
        const val TYPE_SYSTEM = 2
    }
}
