/*
 * Describes a tab by its title resource, type and a Fragment-building lambda.
 */
package com.talrotix.gpark.data.model

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

data class CommonTabItem(
    @StringRes val title: Int,
    val type: String,
    val fragmentInvoke: () -> Fragment
)
