/*
 * Pairs a string resource id for a tab title with an int type.
 */
package com.talrotix.gpark.data.model.editor

import androidx.annotation.StringRes

data class ProfileMapTab(
    @StringRes
    val titleRes: Int,
    val type: Int,
)
