/*
 * Carries a floating notice's texts and target game; by default a click dismisses it, the refusal
 * text is empty and the display time is zero.
 */
package com.talrotix.gpark.data.model

data class FloatNoticeShowData(
    val icon: String,
    val title: String,
    val inviteText: String,
    val contentText: String?,
    val agreeText: String,
    val gameId: String,
    val gameName: String,
    val packageName: String,
    val isClickDismiss: Boolean = true,
    val refuseText: String = "",
    var type: Int? = null,
    var imType: String = "",
    val showTime: Long? = 0L
)
