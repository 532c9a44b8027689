/*
 * Describes a request to share images, videos or a sticker straight to one platform and turns it
 * into ShareData. toShareDataWithConfig can fill in a missing YouTube title, TikTok tags or
 * Snapchat sticker from a share config. That config is read from the ShareConfigInteractor held by
 * Koin, which must already be started. validate separately checks that the target app is installed
 * and that the mode has the media it needs, and returns a numeric code.
 */
package com.talrotix.gpark.data.model.share

import android.content.Context
import provider.DefaultTKeyProvider
import app.util2.AppInstallUtils
import com.talrotix.gpark.function.pandora.PandoraToggle
import interactor.ShareConfigInteractor
import kotlinx.coroutines.flow.first
import org.koin.core.context.GlobalContext

data class DirectShareData(
    val requestId: String,
    val platform: String,
    val mode: String,
    val images: List<String>? = null,
    val videos: List<String>? = null,
    val sticker: ShareData.Sticker? = null,
    val trackParams: Map<String, String>? = null,

    /*小游戏分享信息配置*/
    val needCustomInfo: Boolean? = null,
    val customInfoTId: Int? = null,
    val customInfoTKey: String? = null,
    val customInfoTitle: String? = null,
    val customInfoDesc: String? = null,
    val customInfoTags: List<String>? = null,
) {
    /**
     * Every default is the request's own field, so a call with no arguments copies the request,
     * and each named argument replaces just that field, even with null.
     */
    fun toShareData(
        title: String? = customInfoTitle,
        desc: String? = customInfoDesc,
        tags: List<String>? = customInfoTags,
        sticker: ShareData.Sticker? = this.sticker,
    ): ShareData {
        return ShareData(
            requestId, platform, mode, images, videos, sticker,
            title, desc, tags
        )
    }


    /**
     * Must run in a coroutine, since it suspends until the config flow emits its first value.
     */
    private suspend fun toShareDataWithConfigHelper(
        block: (ShareConfig) -> ShareData
    ): ShareData {
        val interactor = GlobalContext.get().get<ShareConfigInteractor>()
        // A missing template id falls back to this fixed default, and a missing key falls back to
        // DefaultTKeyProvider's key.
        val tId = customInfoTId ?: 23301
        val tKey = customInfoTKey
        val defaultTKey = tKey ?: DefaultTKeyProvider.getDefaultTKey()
        // first() takes only the first emitted config and throws NoSuchElementException if the
        // flow completes empty.
        val shareConfig = interactor.getShareConfig(tId, defaultTKey).first()
        return block(shareConfig)
    }

    suspend fun toShareDataWithConfig(context: Context): ShareData {
        if (needCustomInfo == false) {
            return toShareData()
        }

        return when (platform) {
            "youtube" -> {
                // A title sent with the request wins, so the config is fetched only when no title
                // was given.
                if (customInfoTitle != null) {
                    toShareData()
                } else {
                    toShareDataWithConfigHelper { config ->
                        toShareData(title = config.youtube?.title)
                    }
                }
            }

            "tiktok" -> {
                // With the toggle off, tags are never fetched and any tags in the request pass
                // through unchanged.
                if (!PandoraToggle.tiktokShareWithTags) {
                    toShareData()
                } else {
                    if (customInfoTags != null) {
                        toShareData()
                    } else {
                        toShareDataWithConfigHelper { config ->
                            toShareData(tags = config.tiktok?.tags)
                        }
                    }
                }
            }

            "snapchat" -> {
                // multiImages never fetches or validates a sticker; a sticker in the request is
                // passed on as is.
                if (mode == "multiImages") {
                    toShareData()
                } else if (PandoraToggle.snapchatShareWithSticker) {
                    if (sticker != null) {
                        toShareData(sticker = sticker.validate(context))
                    } else {
                        toShareDataWithConfigHelper { config ->
                            if (config.snapchat != null) {
                                // If the config has no Snapchat sticker, the share goes out with
                                // no sticker, because this.sticker was null.
                                toShareData(sticker = config.snapchat.validate(context))
                            } else {
                                toShareData()
                            }
                        }
                    }
                } else {
                    toShareData()
                }
            }

            else -> toShareData()
        }
    }

    // 1001: 不支持的分享模式
    // 1002: 分享素材不存在
    // 1003: 未安装分享应用
    // 1000：未知错误
    fun validate(context: Context): Int {
        // The install check comes before the mode check, so a missing app is reported even for an
        // unsupported mode, e.g. youtube/singleImage gives 1003 before 1001.
        return when (platform) {
            "youtube" -> {
                if (!AppInstallUtils.isYouTubeInstalled(context)) {
                    return 1003
                }
                return when (mode) {
                    "singleVideo" -> {
                        // An empty list counts as missing media, just like null; 200 means the
                        // request can proceed.
                        if (videos.isNullOrEmpty()) 1002
                        else 200
                    }

                    else -> 1001
                }
            }

            "tiktok" -> {
                if (!AppInstallUtils.isAnyTikTokInstalled(context)) {
                    return 1003
                }
                return when (mode) {
                    "singleImage" -> {
                        if (images.isNullOrEmpty()) 1002
                        else 200
                    }

                    "multiImages" -> {
                        if (images.isNullOrEmpty()) 1002
                        else 200
                    }

                    "singleVideo" -> {
                        if (videos.isNullOrEmpty()) 1002
                        else 200
                    }

                    else -> 1001
                }
            }

            "snapchat" -> {
                if (!AppInstallUtils.isSnapchatInstalled(context)) {
                    return 1003
                }
                return when (mode) {
                    "singleImage" -> {
                        if (images.isNullOrEmpty()) 1002
                        else 200
                    }

                    "multiImages" -> {
                        if (images.isNullOrEmpty()) 1002
                        else 200
                    }

                    "singleVideo" -> {
                        if (videos.isNullOrEmpty()) 1002
                        else 200
                    }

                    else -> 1001
                }
            }

            else -> 1000
        }
    }
}
