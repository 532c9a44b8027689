package com.talrotix.gpark.data.model.editor.cloud

import app.util2.GsonUtil

/**
 * Metadata for one cloud archive; extra keys travel as JSON in customExpand.
 */
data class UgcBackupInfo(
    /** Cloud archive id */
    val archiveId: Long,

    /** Cloud archive name */
    val archiveName: String,

    /** 创建时间 */
    val createTime: Long,

    /** UGC 引擎版本 */
    val engineVersion: String,

    /** Cloud archive sha1 */
    val fileSha1: String,

    /** Cloud archive size */
    val fileSize: Long,

    /** Cloud archive file url */
    val fileUrl: String,

    /**
     * Archive slot
     */
    val slot: Long,

    /**
     * 更新时间
     */
    val updateTime: Long,

    /**
     * 扩展字段, key-value JSON, e.g. templateVersion
     */
    val customExpand: String
) {
    /** Reads "templateVersion" from [customExpand]; null if it can't be parsed. */
    fun getVersion(): String? {
        return try {
            // Unparseable JSON or a missing "templateVersion" key throws here; catching Throwable
            // turns every such failure into null.
            GsonUtil.parseJsonObject(customExpand).get("templateVersion").asString
        } catch (e: Throwable) {
            null
        }
    }
}
