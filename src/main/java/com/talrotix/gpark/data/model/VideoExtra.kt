/*
 * Records video size, where -1 means unknown, and classifies its orientation.
 */
package com.talrotix.gpark.data.model

data class VideoExtra(
    val width: Int = -1,
    val height: Int = -1,
    val videoUrl: String? = null
) {
    fun isLandscapeVideo(): Boolean {
        return width != -1 && height != -1 && width > height
    }
    fun isPortraitVideo(): Boolean {
        // Square videos count as portrait, and an unknown size makes both checks false.
        return width != -1 && height != -1 && width <= height
    }
}
