/*
 * Spacer row for the developer list, with a height in dp and a color resource.
 */
package com.talrotix.gpark.data.model

import app.resources.ColorRes

/**
 *@description 间距
 **/
data class SpaceItem(
    val heightDp: Float = 5.0f,
    val colorRes: Int = ColorRes.defaultSpaceColor): DeveloperItem(DevItemType.Space) {

    /**
     * Presets: a 0.5 dp divider in the default color, and a 15 dp gray gap.
     */
    companion object {
        val DIVIDER = SpaceItem(0.5f)
        val GraySpace = SpaceItem(15f, ColorRes.graySpaceColor)
    }
}
