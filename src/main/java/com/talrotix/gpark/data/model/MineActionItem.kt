/*
 * Pairs an integer display-name resource id with the MineActionJump it describes.
 */
package com.talrotix.gpark.data.model

data class MineActionItem(
    val displayNameResId: Int,
    val jump: MineActionJump
)
