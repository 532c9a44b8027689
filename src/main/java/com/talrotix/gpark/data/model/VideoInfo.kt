/*
 * Holds image and video links with a width and height that default to 0.
 */
package com.talrotix.gpark.data.model

data class VideoInfo(
    val image: String? = null,
    val video: String? = null,
    val width: Int = 0,
    val height: Int = 0,
) {
    /**
     * Equal sides count as horizontal, so the default 0 by 0 returns true.
     */
    fun isHor(): Boolean {
        return width >= height
    }
}
