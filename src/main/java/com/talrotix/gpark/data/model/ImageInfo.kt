/*
 * Image URL with width and height, both zero by default.
 */
package com.talrotix.gpark.data.model

data class ImageInfo(
    val url: String? = null,
    val width: Int = 0,
    val height: Int = 0,
) {
    fun isHor(): Boolean {
        // Equal sides, including the 0x0 default, count as horizontal.
        return width >= height
    }
}
