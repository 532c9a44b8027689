/*
 * Holds one operation entry with nullable text fields, several timestamps, a status and an
 * optional tag, and adds two flags that classify it by contentType.
 */
package com.talrotix.gpark.data.model.game

data class OperationInfo(
    val biz: String?,
    val bizId: String?,
    val content: String?,
    val contentType: String?,
    val createTime: Long,
    val endTime: Long,
    val opTag: OperationTag?,
    val positionId: String?,
    val startTime: Long,
    val status: Int,
    val title: String?,
    val updateTime: Long,
) {
    /**
     * Both flags compare contentType exactly, so a null or differently cased value leaves each
     * false.
     */
    val isArticleType: Boolean
        get() = contentType == TYPE_ARTICLE

    val isWebType: Boolean
        get() = contentType == TYPE_URL

    companion object {
        private const val TYPE_ARTICLE = "post"
        private const val TYPE_URL = "url"
    }
}
