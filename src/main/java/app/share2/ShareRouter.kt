/*
 * Routes share requests to other apps. shareToPlatform chooses a path from the request's platform
 * string, a remote toggle version and the share mode. It then hands the files either to
 * SystemShareHelper, sometimes pinned to one app's ComponentName, or to a bridge resolved from
 * Koin's GlobalContext. Problems are reported through ShareData.notifyFail with a code, and the
 * method returns right after. shareWithComponent serves callers that already hold a content Uri
 * and a target component: Facebook and TikTok targets go to bridges and everything else goes to
 * SystemShareHelper.
 */
package app.share2

import android.app.Activity
import android.content.ComponentName
import android.net.Uri

import com.talrotix.gpark.data.model.share.ShareData
import com.talrotix.gpark.function.pandora.PandoraToggle

import app.util2.AppInstallUtils

import app.sharing.SystemShareHelper
import app.sharing.ShareSession

import sdk.bridge.ApiResult2
import sdk.bridge.ShareHandler
import sdk.bridge.ShareSupport
import org.koin.core.context.GlobalContext

/**
 * ShareRouter：根据平台分发分享入口，对外暴露平台级与 Intent 级能力。
 */
object ShareRouter {

    /**
     * Target activities for explicit share intents. Each pairs a package with an activity class,
     * and shareWithComponent's when relies on equality of both.
     */
    private val DISCORD_SHARE = ComponentName("com.discord", "com.discord.share.ShareActivity")
    private val TIKTOK_SHARE = ComponentName("com.zhiliaoapp.musically", "com.ss.android.ugc.aweme.share.SystemShareActivity")
    private val TIKTOK_TRILL_SHARE = ComponentName("com.ss.android.ugc.trill", "com.ss.android.ugc.aweme.share.SystemShareActivity")
    private val TWITTER_COMPOSER = ComponentName("com.twitter.android", "com.twitter.composer.ComposerActivity")
    private val FACEBOOK_SHARE = ComponentName("com.facebook.katana", "com.facebook.composer.shareintent.ImplicitShareIntentHandlerDefaultAlias")

    fun getDiscordShare() = DISCORD_SHARE
    fun getFacebookShare() = FACEBOOK_SHARE
    fun getTiktokShare() = TIKTOK_SHARE
    fun getTiktokTrillShare() = TIKTOK_TRILL_SHARE
    fun getTwitterComposer() = TWITTER_COMPOSER

    /**
     * This getter is declared above YOUTUBE_UPLOAD, which works because the property is read only
     * when the getter is called, after the object has finished initializing.
     */
    fun getYoutubeUpload() = YOUTUBE_UPLOAD

    private val YOUTUBE_UPLOAD = ComponentName("com.google.android.youtube", "com.google.android.apps.youtube.app.application.Shell_UploadActivity")
    /**
     * Used only as the pinned component for Snapchat shares in shareToPlatform, and it has no
     * getter.
     */
    private val SNAPCHAT_MAIN =
        ComponentName("com.snapchat.android", "com.belrorix.mushroom.MainActivity")

    /**
     * 按平台与分享模式分发分享请求：
     * 参数无效、平台 App 未安装或版本不支持时回调失败。
     */
    fun shareToPlatform(activity: Activity, data: ShareData) {
        // Platforms not listed match the empty else branch, so no callback fires for them.
        when (data.platform) {
            "system" -> {
                // The system branch passes neither data nor component, unlike the platform
                // branches below. Modes other than the three listed take no action here.
                when (data.mode) {
                    "singleImage", "multiImages" -> {
                        if (data.images.isNullOrEmpty()) {
                            data.notifyFail(1002, null)
                            return
                        }
                        SystemShareHelper.shareImages(activity, data.images)
                    }
                    "singleVideo" -> {
                        // Only the first video is shared, so videos = [a, b] sends a. A null list,
                        // an empty list or an empty first path fails with 1002.
                        val videoPath = data.videos?.let { it.firstOrNull() }
                        if (videoPath.isNullOrEmpty()) {
                            data.notifyFail(1002, null)
                            return
                        }
                        SystemShareHelper.shareVideo(activity, videoPath)
                    }
                }
            }

            "tiktok" -> {
                // The remote toggle chooses the path. Version 1 pins a TikTok activity locally,
                // versions 2 and 3 go through the ShareSupport bridge, and any other value fails
                // with 1001.
                when (PandoraToggle.tiktokShareVersion) {
                    1 -> {
                        //优先TikTok
                        val componentName = when {
                            // The order matters here. When both packages are installed, the trill
                            // component wins. Only when neither is found does the request fail
                            // with 1003, before the mode is examined.
                            AppInstallUtils.isTikTokInstalled(activity) -> TIKTOK_TRILL_SHARE
                            AppInstallUtils.isMusicallyInstalled(activity) -> TIKTOK_SHARE
                            else -> {
                                data.notifyFail(1003, null)
                                return
                            }
                        }
                        // Modes other than these cases take no action and report nothing.
                        when (data.mode) {
                            "singleImage", "multiImages" -> {
                                if (data.images.isNullOrEmpty()) {
                                    data.notifyFail(1002, null)
                                    return
                                }
                                SystemShareHelper.shareImages(
                                    activity, data.images, data = data, component = componentName
                                )
                            }
                            "singleVideo" -> {
                                val videoPath = data.videos?.let { it.firstOrNull() }
                                if (videoPath.isNullOrEmpty()) {
                                    data.notifyFail(1002, null)
                                    return
                                }
                                SystemShareHelper.shareVideo(
                                    activity, videoPath, data = data, component = componentName
                                )
                            }
                        }
                    }
                    2, 3 -> {
                        //调用API
                        val bridgeBridge =
                            GlobalContext.get().get<ShareSupport>()
                        // ShareSession.sendShare runs only when the bridge returns true. On false,
                        // this method reports nothing itself.
                        val success = bridgeBridge.share(activity, data)
                        if (success) {
                            ShareSession.sendShare(data)
                        }
                    }

                    else -> {
                        data.notifyFail(1001, null)
                    }
                }
            }

            "youtube" -> {
                val componentName = YOUTUBE_UPLOAD
                // The install check runs before the mode check. A missing YouTube app therefore
                // fails with 1003 even for a mode that would otherwise fail with 1001.
                if (!AppInstallUtils.isYouTubeInstalled(activity)) {
                    data.notifyFail(1003, null)
                    return
                }
                if (data.mode == "singleVideo") {
                    // singleOrNull is used instead of firstOrNull, so exactly one video is
                    // required. For videos = [a, b] it yields null and the request fails with
                    // 1002, whereas the other platforms would share a.
                    val videoPath = data.videos?.let { it.singleOrNull() }
                    if (videoPath.isNullOrEmpty()) {
                        data.notifyFail(1002, null)
                        return
                    }
                    SystemShareHelper.shareVideo(
                        activity, videoPath, data = data, component = componentName
                    )
                } else {
                    data.notifyFail(1001, null)
                }
            }

            "snapchat" -> {
                val componentName = SNAPCHAT_MAIN
                // As with YouTube, a missing app fails with 1003 before the toggle or mode is
                // considered.
                if (!AppInstallUtils.isSnapchatInstalled(activity)) {
                    data.notifyFail(1003, null)
                    return
                }
                when (PandoraToggle.snapchatShareVersion) {
                    1 -> {
                        when (data.mode) {
                            "singleImage", "multiImages" -> {
                                if (data.images.isNullOrEmpty()) {
                                    data.notifyFail(1002, null)
                                    return
                                }
                                SystemShareHelper.shareImages(
                                    activity, data.images, data = data, component = componentName
                                )
                            }
                            "singleVideo" -> {
                                val videoPath = data.videos?.let { it.firstOrNull() }
                                if (videoPath.isNullOrEmpty()) {
                                    data.notifyFail(1002, null)
                                    return
                                }
                                SystemShareHelper.shareVideo(
                                    activity, videoPath, data = data, component = componentName
                                )
                            }
                            else -> {
                                data.notifyFail(1001, null)
                            }
                        }
                    }
                    //多图走系统分享，其余交给 Snapchat 桥接
                    2 -> when (data.mode) {
                        "multiImages" -> {
                            if (data.images.isNullOrEmpty()) {
                                data.notifyFail(1002, null)
                                return
                            }
                            SystemShareHelper.shareImages(
                                activity, data.images, data = data, component = componentName
                            )
                        }
                        else -> {
                            // Every other mode, including singleImage, singleVideo and
                            // unrecognized ones, goes to ShareHandler without the empty-list
                            // checks done above, and no failure callback is made here.
                            val authInfoCache = GlobalContext.get()
                                .get<ShareHandler>()
                            authInfoCache.share(activity, data)
                        }
                    }

                    else -> {
                        data.notifyFail(1001, null)
                    }
                }

            }

            else -> {}
        }
    }

    /**
     * 根据不同分享平台，拉起对应的分享页面
     */
    fun shareWithComponent(activity: Activity, uri: Uri, name: ComponentName, extra: String?) {
        // Matching uses ComponentName equality on package and class names. A newly built
        // ComponentName with the same values therefore takes the same branch as the constants.
        when (name) {
            FACEBOOK_SHARE -> {
                val bridgeBridge =
                    GlobalContext.get().get<ApiResult2>()
                // extra.orEmpty() turns null into an empty string for the bridge, while the system
                // path below receives extra unchanged.
                bridgeBridge.handleUri(activity, uri, extra.orEmpty())
            }

            TIKTOK_SHARE, TIKTOK_TRILL_SHARE -> {
                // Both TikTok components lead to the same bridge call, and which one matched is
                // not passed on.
                shareToTikTok(uri, activity, extra)
            }

            else -> {
                // Discord, Twitter, YouTube and any other component are handled here.
                SystemShareHelper.shareUriToComponent(activity, uri, name, extra)
            }
        }
    }

    /**
     * 分享内容到TikTok
     */
    fun shareToTikTok(uri: Uri, activity: Activity, extra: String?) {
        // ShareSupport is resolved from Koin on each call, so a started Koin context with that
        // binding must exist before this runs.
        val bridgeBridge = GlobalContext.get().get<ShareSupport>()
        bridgeBridge.shareToTikTok(uri, activity, extra.orEmpty())
    }
}
