/*
 * Pairs a full-mode flag with optional opacity data.
 */
package com.talrotix.gpark.data.model.editor

data class AvatarData(
    val isFullMode: Boolean,
    val opacityData: String?
)
