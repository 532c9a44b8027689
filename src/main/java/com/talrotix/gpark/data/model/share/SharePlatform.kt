/*
 * Describes share targets as values that pair a string key, an icon resource, a title resource and
 * a numeric code. Companion factory functions build each preset, and each preset's key is also a
 * constant, so callers can compare against platform without building an instance. Each factory
 * call returns a new instance, but data class equality makes two calls to the same factory compare
 * equal.
 */
package com.talrotix.gpark.data.model.share

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.talrotix.gpark.R

/**
 * Equality and hashing use all four fields. The class itself does not enforce that platform or
 * code values are unique.
 */
data class SharePlatform(
    /**
     * 平台标识
     */
    val platform: String,
    /**
     * 平台图标
     */
    @param:DrawableRes val iconRes: Int,
    /**
     * 平台文本
     */
    @param:StringRes val titleRes: Int,
    /**
     * 平台编码
     */
    val code: Int,
) {
    /**
     * Codes run 1 to 9 in declaration order, one per factory.
     */
    companion object {
        const val PLATFORM_FRIEND = "friend"
        fun friend() = SharePlatform(
            platform = PLATFORM_FRIEND,
            iconRes = R.drawable.ic_share_friend,
            titleRes = R.string.user_friend,
            code = 1
        )

        const val PLATFORM_LINK = "link"
        fun link() = SharePlatform(
            platform = PLATFORM_LINK,
            iconRes = R.drawable.ic_share_link,
            titleRes = R.string.share_link,
            code = 2
        )

        const val PLATFORM_SYSTEM = "system"
        /**
         * The system preset reuses the moments icon and takes the generic "more" title rather than
         * a platform-specific one.
         */
        fun system() = SharePlatform(
            platform = PLATFORM_SYSTEM,
            iconRes = R.drawable.ic_share_moments,
            titleRes = R.string.more,
            code = 3
        )

        const val PLATFORM_SAVE = "save"
        fun save() = SharePlatform(
            platform = PLATFORM_SAVE,
            iconRes = R.drawable.ic_share_save,
            titleRes = R.string.share_pop_save,
            code = 4
        )

        /**
         * This key is camelCase, while the others are all lowercase, so string matches must use
         * the exact case.
         */
        const val PLATFORM_LONG_IMAGE = "longImage"
        fun longImage() = SharePlatform(
            platform = PLATFORM_LONG_IMAGE,
            iconRes = R.drawable.ic_share_long_img,
            titleRes = R.string.share_long_image,
            code = 5
        )

        const val PLATFORM_YOUTUBE = "youtube"
        fun youtube() = SharePlatform(
            platform = PLATFORM_YOUTUBE,
            iconRes = R.drawable.ic_share_youtube,
            titleRes = R.string.share_youtube,
            code = 6
        )

        const val PLATFORM_TIKTOK = "tiktok"
        fun tiktok() = SharePlatform(
            platform = PLATFORM_TIKTOK,
            iconRes = R.drawable.ic_share_tiktok,
            titleRes = R.string.share_tiktok,
            code = 7
        )

        const val PLATFORM_SNAPCHAT = "snapchat"
        fun snapchat() = SharePlatform(
            platform = PLATFORM_SNAPCHAT,
            iconRes = R.drawable.ic_share_snapchat,
            titleRes = R.string.share_snapchat,
            code = 8
        )

        /**
         * 分享帖子
         */
        const val PLATFORM_POST = "post"
        /**
         * The post preset holds the highest code, 9.
         */
        fun post() = SharePlatform(
            platform = PLATFORM_POST,
            iconRes = R.drawable.ic_share_post,
            titleRes = R.string.share_post,
            code = 9
        )
    }
}
