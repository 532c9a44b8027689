/*
 * Holds one banner's image, link and size, and derives its jump target from the type string and
 * its video orientation from width against height.
 */
package com.talrotix.gpark.data.model.editor

/**
 * inner_link: 内部web
 *
 * outer_link: 外部web
 *
 * video: 内部视频
 */
data class UgcBannerInfo(
    val type: String?,
    val showImage: String?,
    val width: Int,
    val height: Int,
    val linkUrl: String?,
    val name: String?,
    val videoHeadImage: String?,
) {

    companion object {
        const val JUMP_INNER_WEB_TYPE = "inner_link"
        const val JUMP_OUTER_WEB_TYPE = "outer_link"
        const val JUMP_INNER_VIDEO_TYPE = "video"
    }

    val isJumpInnerWeb: Boolean
        get() = type == JUMP_INNER_WEB_TYPE

    val isJumpOuterWeb: Boolean
        get() = type == JUMP_OUTER_WEB_TYPE

    val isJumpInnerVideo: Boolean
        get() = type == JUMP_INNER_VIDEO_TYPE

    /**
     * Square sizes fall under portrait, so every video banner is exactly one of landscape or
     * portrait, while non-video banners are neither.
     */
    val isLandscapeVideo: Boolean
        get() = isJumpInnerVideo && width > height

    val isPortraitVideo: Boolean
        get() = isJumpInnerVideo && width <= height
}
