/*
 * Wraps one flag telling whether something is supported.
 */
package com.talrotix.gpark.data.model.editor

data class CommonToggleInfo(
    val isSupport: Boolean
)
