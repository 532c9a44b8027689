/*
 * Describes a feedback form: its options, whether text and options are required, and a chooseWay
 * compared against the constants below.
 */
package com.talrotix.gpark.data.model.feedback

data class FeedbackConfigItem(
    val originCode: String?,
    val feedbackTxtNotNull: Boolean,
    val ifShowTextBox: Boolean,
    val optionConfigList: List<FeedbackOptionData>?,
    val optionNotNull: Boolean,
    val chooseWay: Int
) {
    companion object {

        const val CHOOSE_WAY_SINGLE = 0

        const val CHOOSE_WAY_MULTI = 1

    }
}
