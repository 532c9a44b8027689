/*
 * Describes a draft by its path, editor config and optional audit state, timestamp and ugid.
 */
package com.meta.biz.ugc.model

import androidx.annotation.Keep

@Keep
data class UgcDraftInfo(
    var path: String,
    val jsonConfig: EditorConfigJsonEntity,
    var auditStatusDesc: String? = null,
    var auditStatus: Int? = null,
    var lastModifiedTime: Long? = null
) {
    var ugid: String? = null
    /**
     * Copying is refused only for audit status 2 or 4, while null or any other value allows it.
     */
    fun canCopy(): Boolean {
        return !(auditStatus == 2 || auditStatus == 4)
    }

    /**
     * Status 2 counts as under review, and canCopy also refuses it.
     */
    fun underReview(): Boolean {
        return auditStatus == 2
    }
}
