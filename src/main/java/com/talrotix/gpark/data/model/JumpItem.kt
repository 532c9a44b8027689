/*
 * Developer list entry with a name, a navigation id and an optional fragment click callback.
 */
package com.talrotix.gpark.data.model

import androidx.fragment.app.Fragment

data class JumpItem(
    val name: String,
    val navId: Int,
    val clickAction: ((Fragment) -> Unit)? = null,
) : DeveloperItem(DevItemType.Jump)
