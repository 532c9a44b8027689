/*
 * Groups a main image with secondary images, each tagged with an integer direction.
 */
package com.talrotix.gpark.data.model.hut

data class HutArtResource(
    val gameCode: String?,
    /**
     * 主视图
     */
    val masterImg: String?,
    /**
     * 次视图列表
     */
    val guestResList: List<HutImageInfo>?
) {
    data class HutImageInfo(
        val direction: Int,
        val img: String?
    )
}
