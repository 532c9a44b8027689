/*
 * Carries an error code string together with its message text.
 */
package com.talrotix.gpark.data.model.editor

data class MWGameLoadErrorInfo(
    val code: String,
    val message: String,
)
