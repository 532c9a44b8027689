package com.talrotix.gpark.data.model

/**
 * One system message record. linkType is matched exactly against three fixed strings by the checks
 * below.
 */
data class SysActivitiesInfo(
    val additionalType: String?,
    val additionalValue: String?,
    val content: SystemMessageContent,
    val contentType: String,
    val fromIcon: String,
    val fromName: String,
    val linkType: String?,
    val linkValue: String?,
    val msgId: String,
    val readFlag: Boolean,
    val sendTime: Long,
    val subGroup: SystemMessageSubGroup?,
    val source: String,
    val tempId: Long,
    val fromUuid: String?,
    val sourceTaskId: String
) {

    /**
     * The comparison is exact and case-sensitive. A null linkType makes this check and the other
     * two false.
     */
    fun isNative(): Boolean {
        return linkType == "native"
    }

    fun isWebInner(): Boolean {
        return linkType == "webview_inner"
    }

    fun isWebOut(): Boolean {
        return linkType == "webview_out"
    }

    /**
     * Returns true only for the three known link types. Any other value, such as "webview", or a
     * null linkType returns false.
     */
    fun isSupportLinkType(): Boolean {
        return isNative() || isWebInner() || isWebOut()
    }

    data class SystemMessageContent(
        val title: String?,
        val image: String?,
        val content: String?
    )

    data class SystemMessageSubGroup(
        val icon: String,
        val greyIcon: String,
        val listIcon: String?,
        val subGroupKey: String,
        val title: String
    ) {
        companion object {
            /**
             * The key value "all", kept beside subGroupKey in this class.
             */
            const val All = "all"
        }
    }

    companion object {
        /**
         * Known string values for additionalType.
         */
        const val ADD_TYPE_IMAGE = "image"
        const val ADD_TYPE_TEXT = "text"
    }
}
