/*
 * Shares local images or videos to TikTok through two SDK flows. share reads a remote version
 * toggle and routes to either shareWithEntryV2 or shareWithEntryV3. shareWithEntryV2 uses the
 * newer ShareApi with MediaContent and ShareRequest, and shareWithEntryV3 uses the older open-API
 * Share.Request. Both turn file paths into shareable URI strings through getMediaUri and report
 * early failures through data.notifyFail with a code. init registers the client config with
 * TikTokOpenApiFactory, whose create calls are made in shareToTikTok and shareWithEntryV3.
 * shareToTikTok is a separate single-video path that takes an already prepared URI and one hashtag
 * string.
 */
package app.facebook

import android.app.Activity
import android.net.Uri
import android.os.Build
import com.bytedance.sdk.open.tiktok.base.IMediaObject
import com.bytedance.sdk.open.tiktok.base.ImageObject
import com.bytedance.sdk.open.tiktok.base.VideoObject
import com.talrotix.gpark.data.model.share.ShareData
import com.talrotix.gpark.function.pandora.PandoraToggle
import com.talrotix.gpark.function.share.TikTokEntryActivity
import com.talrotix.gpark.function.share.TiktokEntryActivityV3
import com.tiktok.open.sdk.share.ShareRequest
import com.tiktok.open.sdk.share.model.MediaContent
import app.util2.FileUriHelper
import sdk.bridge.ShareSupport
import share.tiktok.TikTokShareApi
import com.bytedance.sdk.open.tiktok.TikTokOpenApiFactory
import com.bytedance.sdk.open.tiktok.TikTokOpenConfig
import com.tiktok.open.sdk.share.MediaType
import com.tiktok.open.sdk.share.Format as ShareTarget
import com.tiktok.open.sdk.share.ShareApi as TikTokShareClient
import com.bytedance.sdk.open.tiktok.share.Share.Format as ShareType
import com.bytedance.sdk.open.tiktok.share.Share.Request as TikTokShareRequest

class TikTokShareHandler : ShareSupport {
    override fun init() {
        val config = TikTokOpenConfig("YOUR_TIKTOK_CLIENT_KEY")
        TikTokOpenApiFactory.init(config)
    }

    override fun shareToTikTok(localFileUri: Uri, activity: Activity, hashtags: String) {
        val kasInterface = TikTokOpenApiFactory.create(activity)
        val shareApi = TikTokShareApi(activity, kasInterface)
        val listVideo = ArrayList<String>()
        // The URI becomes the only video path, and the whole hashtags string becomes one list
        // entry, so "#a #b" is sent as a single item. The boolean result of shareApi.share is
        // discarded.
        listVideo.add(localFileUri.toString())

        //send share request to TikTok
        val video = VideoObject()
        video.mVideoPaths = listVideo
        val mediaPayload = com.bytedance.sdk.open.tiktok.base.MediaContent()
        mediaPayload.mMediaObject = video

        val request = TikTokShareRequest()
        request.mediaPayload = mediaPayload
        request.shareType = ShareType.DEFAULT
        val listHashTag = ArrayList<String>()
        listHashTag.add(hashtags)
        request.hashtags = listHashTag
        request.redirectActivity = TikTokEntryActivity::class.java.name
        shareApi.share(request)
    }

    /**
     * Grants the two listed packages access to the file and returns its URI string. Callers treat
     * a null or blank result as missing media and fail with 1002.
     */
    fun getMediaUri(activity: Activity, localFilePath: String?): String? {
        return FileUriHelper.grantFileAccess(
            activity,
            localFilePath,
            "com.zhiliaoapp.musically",
            "com.ss.android.ugc.trill"
        )
    }

    fun shareWithEntryV3(activity: Activity, data: ShareData): Boolean {
        val api = TikTokShareApi(activity, TikTokOpenApiFactory.create(activity))
        // Fails with 1005 before any media is prepared if the installed app cannot share, or, on
        // API 24 and above, if it does not support FileProvider URIs.
        if (!api.isAppSupportShare() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !api.isShareSupportFileProvider())) {
            data.notifyFail(1005, null)
            return false
        }
        val media: IMediaObject = when (data.mode) {
            "singleImage" -> {
                val path: String? = getMediaUri(activity, data.images?.firstOrNull())
                if (path.isNullOrBlank()) {
                    data.notifyFail(1002, null)
                    return false
                }
                ImageObject(arrayListOf(path))
            }
            "multiImages" -> {
                // Paths that yield no URI are dropped, so three paths with one failing share two
                // images. The branch fails with 1002 only when images is null or no path yields a
                // URI.
                val images = data.images?.mapNotNull { getMediaUri(activity, it) }

                if (images.isNullOrEmpty()) {
                    data.notifyFail(1002, null)
                    return false
                }
                ImageObject(ArrayList(images))
            }
            "singleVideo" -> {
                val path: String? = getMediaUri(activity, data.videos?.firstOrNull())
                if (path.isNullOrBlank()) {
                    data.notifyFail(1002, null)
                    return false
                }
                VideoObject().also {
                    it.mVideoPaths = arrayListOf(path)
                }
            }
            else -> {
                // Any mode other than the three handled ones fails with 1001.
                data.notifyFail(1001, null)
                return false
            }
        }
        val request = TikTokShareRequest().apply {
            mediaPayload = com.bytedance.sdk.open.tiktok.base.MediaContent(media)
            shareType = ShareType.DEFAULT
            // extraTags is copied into a new ArrayList, or hashtags stays null when extraTags is
            // absent.
            hashtags = data.extraTags?.let { ArrayList(it) }
            redirectActivity = TiktokEntryActivityV3::class.java.name
        }
        // The SDK's result is returned unchanged; a false result here triggers no notifyFail call.
        return api.share(request)
    }

    /**
     * Handles the same three modes and failure codes as shareWithEntryV3, but tags the media with
     * an explicit IMAGE or VIDEO type and runs no app-support check first.
     */
    fun shareWithEntryV2(activity: Activity, data: ShareData) : Boolean {
        val content: MediaContent = when (data.mode) {
            "singleImage" -> {
                val path: String? = getMediaUri(activity, data.images?.firstOrNull())
                if (path.isNullOrBlank()) {
                    data.notifyFail(1002, null)
                    return false
                }
                MediaContent(MediaType.IMAGE, arrayListOf(path))
            }
            "multiImages" -> {
                val images = data.images?.mapNotNull { getMediaUri(activity, it) }
                if (images.isNullOrEmpty()) {
                    data.notifyFail(1002, null)
                    return false
                }
                MediaContent(MediaType.IMAGE, ArrayList(images))
            }
            "singleVideo" -> {
                val path: String? = getMediaUri(activity, data.videos?.firstOrNull())
                if (path.isNullOrBlank()) {
                    data.notifyFail(1002, null)
                    return false
                }
                MediaContent(MediaType.VIDEO, arrayListOf(path))
            }
            else -> {
                data.notifyFail(1001, null)
                return false
            }
        }
        val client = TikTokShareClient(activity)
        // The caller package and the entry activity's fully qualified class name are plain
        // strings, so renaming TiktokEntryActivityV2 or its package requires updating them here.
        val request = ShareRequest(
            "YOUR_TIKTOK_CLIENT_KEY",
            content,
            ShareTarget.DEFAULT,
            "com.talrotix.gpark",
            "com.talrotix.gpark.function.share.TiktokEntryActivityV2"
        )
        // A rejected request is reported with 1100 and returns false; true means only that
        // client.share accepted the request.
        if (!client.share(request)) {
            data.notifyFail(1100, null)
            return false
        }
        return true
    }

    // Share version 2 uses the V3 entry flow, version 3 the V2 entry flow; others are unsupported.
    override fun share(activity: Activity, data: ShareData): Boolean {
        // A version other than 2 or 3 returns false without calling notifyFail, so the ShareData
        // receives no callback.
        val version = PandoraToggle.tiktokShareVersion
        return  if (version == 3) {
            shareWithEntryV2(activity, data)
        } else if (version == 2){
            shareWithEntryV3(activity, data)
        } else {
            false
        }
    }


}
