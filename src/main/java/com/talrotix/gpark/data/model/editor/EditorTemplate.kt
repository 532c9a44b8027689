/*
 * Holds a serializable editor template record whose nullable auditStatus decides whether it can be
 * copied, whether it is under review, and which status background drawable it shows.
 */
package com.talrotix.gpark.data.model.editor

import resources.DrawableRes
import java.io.Serializable

/**
 * Only constructor properties take part in the generated equals, hashCode and copy, so isChecked,
 * lastModifiedTime and ugid never affect equality.
 */
data class EditorTemplate(
    var id: String? = null,
    val gameIdentity: String? = null,
    var gid: String? = null,
    var packageName: String? = null,
    var parentPackageName: String? = null,
    val name: String? = null,
    val icon: String? = null,
    val version: String? = "",
    val fileUrl: FileUrl? = null,
    var path: String? = "",
    var auditStatusDesc: String? = "",
    var auditStatus: Int? = 1,
    var parentId: String? = "",
    var isLocalChanged: Boolean? = null,
    var fileId: String? = null,
    var checkTime: Long? = null,
    var lastPublishTimestamp: Long? = null,
    val masterImg: String? = null
) : Serializable {
    /** 是否选中 */
    var isChecked = false

    /** 本地更新时间 */
    var lastModifiedTime: Long? = null

    var ugid: String? = null

    data class FileUrl(
        val zipUrl: String,
        val assetDataListUrl: String
    )

    // 审核状态为 2 或 4 时不可复制
    fun canCopy(): Boolean {
        /**
         * A null auditStatus counts as copyable, because null is unequal to both 2 and 4.
         */
        return auditStatus != 2 && auditStatus != 4
    }

    /**
     * Statuses other than 2 and 4, including null, the default 1 and 3 (approved, online), return 0.
     */
    fun getStatusBg(): Int {
        return when (auditStatus) {
            2 -> DrawableRes.underReviewStatusBg
            3 -> 0
            4 -> DrawableRes.publishFailedStatusBg
            else -> 0
        }
    }

    fun underReview(): Boolean {
        // Only exactly 2 gives true; null and the default 1 both give false.
        return auditStatus == 2
    }
}
