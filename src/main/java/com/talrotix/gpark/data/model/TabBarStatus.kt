/*
 * Describes tab bar visibility and animation; duration and delay both default to 0.
 */
package com.talrotix.gpark.data.model

data class TabBarStatus(
    val isShow: Boolean,
    val isAnim: Boolean,
    val animDuration: Long = 0,
    val animDelay: Long = 0,
)
