/*
 * Request to publish an appraisal with text and score; the module type defaults to 2.
 */
package com.talrotix.gpark.data.model.drabero

data class PublishAppraiseRequest(
    val content: String,
    val commentId: String? = "",
    val moduleContentId: String? = "",
    val score: Int,
    val moduleTypeCode: Int = MODULE_TYPE_UNIQUE_GAME_APPRAISE,
) {
    companion object {
        const val MODULE_TYPE_UNIQUE_GAME_APPRAISE = 2
    }
}
