/*
 * Models an image risk check task request: system and business identifiers, one RiskImgCheckParam
 * per image, and optional job and extension settings.
 */
package com.talrotix.gpark.data.model.im.request

data class CreateImgRiskCheckTaskRequest(
    val systemCode: String,
    val bizId: String,
    val items: List<RiskImgCheckParam>,
    val checkJobExpand: CheckJobExpand? = CheckJobExpand(),
    val remark: String = "",
) {
    companion object {
        const val AUTH_CODE_OC_SHORT_BACKGROUND = "moments_bg"
    }
    data class CheckJobExpand(
        val notify: Boolean = false
    )
    data class RiskCheckExpand(
        val extStr1: String? = null,
        val extStr2: String? = null,
        val extLon1: Long? = null,
        val extLon2: Long? = null
    )

    data class RiskImgCheckParam(
        val authCode: String,
        val resourceType: Int,
        val content: String,
        val tripartiteExpand: RiskCheckExpand?,
        val expand : String? = null,
    ) {
        companion object {
            /**
             * Used as resourceType to mark an entry as an image.
             */
            const val TYPE_IMAGE = 2
        }
    }
}
