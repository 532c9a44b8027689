/*
 * Describes one share request: a target platform and mode, optional image or video lists, a
 * sticker, a title, content and tags. The companion factories fill these fields per platform and
 * mode. Some consult PandoraToggle to decide whether Snapchat stickers or TikTok tags are
 * attached, and prefer an explicit argument over the ShareConfig value. Sticker.validate swaps a
 * remote icon for a local file path, and the notify methods report the outcome through
 * ShareResult, keyed by requestId and platform.
 */
package com.talrotix.gpark.data.model.share

import android.content.Context
import com.talrotix.gpark.function.pandora.PandoraToggle
import sharing.ShareSupport
import app.util2.isHttpUrl
import app.lifecycle2.DimenUtils

data class ShareData(
    val requestId:String,
    val platform:String,
    val mode:String,
    val images:List<String>? = null,
    val videos:List<String>? = null,
    val sticker:Sticker? = null,
    val extraTitle:String? = null,
    val extraContent: String? = null,
    val extraTags:List<String>? = null,
) {
    companion object {
        /**
         * The single image is wrapped in a one-element list. The sticker comes from the argument,
         * or else from config?.snapchat, but only while the Snapchat sticker toggle is on; with
         * the toggle off it is null even when a sticker is passed.
         */
        fun snapchatSingleImage(
            requestId: String,
            image: String,
            config: ShareConfig? = null,
            sticker: Sticker? = null
        ): ShareData {
            return ShareData(
                requestId = requestId,
                platform = "snapchat",
                mode = "singleImage",
                images = listOf(image),
                sticker = if (PandoraToggle.snapchatShareWithSticker) {
                    sticker ?: config?.snapchat
                } else {
                    null
                }
            )
        }

        /**
         * Uses the same sticker rule as snapchatSingleImage, with the video placed in videos
         * instead of images.
         */
        fun snapchatSingleVideo(
            requestId: String,
            video: String,
            config: ShareConfig? = null,
            sticker: Sticker? = null
        ): ShareData {
            return ShareData(
                requestId = requestId,
                platform = "snapchat",
                mode = "singleVideo",
                videos = listOf(video),
                sticker = if (PandoraToggle.snapchatShareWithSticker) {
                    sticker ?: config?.snapchat
                } else {
                    null
                }
            )
        }

        /**
         * There is no config or sticker parameter, so sticker stays null whatever the toggle says.
         * The list is passed through as given, so an empty list yields a request with no images.
         */
        fun snapchatMultiImages(
            requestId: String,
            images: List<String>
        ): ShareData {
            return ShareData(
                requestId = requestId,
                platform = "snapchat",
                mode = "multiImages",
                images = images,
            )
        }

        fun tiktokSingleImage(
            requestId: String,
            image: String,
            config: ShareConfig? = null,
            tags: List<String>? = null,
        ): ShareData {
            return ShareData(
                requestId = requestId,
                platform = "tiktok",
                mode = "singleImage",
                images = listOf(image),
                extraTags = if (PandoraToggle.tiktokShareWithTags) {
                    // Tags resolve from the argument first, then from config?.tiktok?.tags. With
                    // tiktokShareWithTags off the result is null even when tags were passed; the
                    // two TikTok factories below repeat this rule.
                    tags ?: config?.tiktok?.tags
                } else  null
            )
        }

        fun tiktokSingleVideo(
            requestId: String,
            video: String,
            config: ShareConfig? = null,
            tags: List<String>? = null,
        ): ShareData {
            return ShareData(
                requestId = requestId,
                platform = "tiktok",
                mode = "singleVideo",
                videos = listOf(video),
                extraTags = if (PandoraToggle.tiktokShareWithTags) {
                    tags ?: config?.tiktok?.tags
                } else  null
            )
        }

        fun tiktokMultiImages(
            requestId: String,
            images: List<String>,
            config: ShareConfig? = null,
            tags: List<String>? = null,
        ): ShareData {
            return ShareData(
                requestId = requestId,
                platform = "tiktok",
                mode = "multiImages",
                images = images,
                extraTags = if (PandoraToggle.tiktokShareWithTags) {
                    tags ?: config?.tiktok?.tags
                } else  null
            )
        }

        /**
         * No toggle gates the title: an explicit title wins, otherwise config?.youtube?.title is
         * used, which may itself be null.
         */
        fun youtubeSingleVideo(
            requestId: String,
            video: String,
            config: ShareConfig? = null,
            title: String? = null
        ): ShareData {
            return ShareData(
                requestId = requestId,
                platform = "youtube",
                mode = "singleVideo",
                videos = listOf(video),
                extraTitle = title ?: config?.youtube?.title,
            )
        }
    }

    data class Sticker(
        val icon: String? = null,
        val desc: String? = null,
        val url:String? = null,
        val width:Float = 100f,
        val height:Float = 100f,
        val x:Float = 0.5F,
        val y:Float = 0.5F,
        val degree:Int = 0,
    ) {
        /**
         * Returns this unchanged when icon is null or not an HTTP URL, and otherwise returns a new
         * copy, so callers must keep the returned value.
         */
        fun validate(context: Context):Sticker {
            // A remote icon is replaced by a local copy; if that fails the icon is dropped
            return if (icon != null && isHttpUrl(icon)) {
                // width and height, 100f each by default, are converted with DimenUtils.toPixels
                // to give the saved icon's pixel size.
                val file = ShareSupport.shareHelper.saveStickerIcon(
                    context,
                    icon,
                    DimenUtils.toPixels(context, width),
                    DimenUtils.toPixels(context, height)
                )
                if (file != null) {
                    copy(icon = file.absolutePath)
                } else {
                    copy(icon = null)
                }
            } else {
                this
            }
        }
    }

    fun notifyCancel() {
        ShareResult.notifyCancel(requestId, platform)
    }

    /**
     * subCode and extraCode default to 0 and are forwarded as sdkCode1 and sdkCode2. desc may be
     * null and is passed on as msg.
     */
    fun notifyFail(code:Int, desc:String?, subCode:Int = 0, extraCode:Int = 0) {
        ShareResult.notifyFail(requestId, platform,
            code = code,
            msg = desc,
            sdkCode1 = subCode,
            sdkCode2 = extraCode)
    }

    fun notifySuccess() {
        ShareResult.notifySuccess(requestId, platform)
    }
}
