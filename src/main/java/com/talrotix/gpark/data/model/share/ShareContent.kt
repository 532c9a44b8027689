/*
 * Wraps a shareable item as a type tag plus a content string, and builds its JSON. Each builder
 * except imageString first turns the detail object into JSON. It then stores that JSON as the
 * content string and serializes the wrapper again. Reading a result back takes two parses: first
 * into ShareContent, then content into the class that its type names.
 */
package com.talrotix.gpark.data.model.share

import app.util2.GsonUtil
import com.talrotix.gpark.data.model.editor.UgcDetailInfo
import com.talrotix.gpark.data.model.outfit.UgcDesignDetail
import com.talrotix.gpark.data.model.profile.UserProfileInfo
import com.talrotix.gpark.data.model.videofeed.VideoFeedItem

// Wrapper class for shareable content
data class ShareContent(
    val type: String = "",  // e.g. image, profile
    val content: String = "" // detail content
) {

    companion object {
        const val TYPE_UGC_DETAIL = "ugcDetail"
        const val TYPE_PROFILE = "profile"
        const val TYPE_POST = "post"
        const val TYPE_TOPIC = "topic"
        const val TYPE_IMAGE = "image"
        const val TYPE_PGC_DETAIL = "pgcDetail"
        const val TYPE_UGC_DESIGN_DETAIL = "ugcDesignDetail"
        const val TYPE_VIDEO_FEED = "videoFeed"

        fun ugcDetailString(detailInfo: UgcDetailInfo?): String {
            // The inner toJson runs first, so content holds a JSON string that the outer toJson
            // escapes as an ordinary string value.
            return GsonUtil.toJson(ShareContent(TYPE_UGC_DETAIL, GsonUtil.toJson(detailInfo)))
        }

        fun userProfileString(info: UserProfileInfo?): String {
            return GsonUtil.toJson(ShareContent(TYPE_PROFILE, GsonUtil.toJson(info)))
        }

        /**
         * Unlike the other builders, info is stored as content exactly as passed, without its own
         * JSON pass.
         */
        fun imageString(info: String): String {
            return GsonUtil.toJson(ShareContent(TYPE_IMAGE, info))
        }

        fun pgcDetailString(info:ShareRawData.Game?):String?{
            return GsonUtil.toJson(ShareContent(TYPE_PGC_DETAIL, GsonUtil.toJson(info)))
        }

        fun ugcDesignDetailString(info:UgcDesignDetail?):String?{
            return GsonUtil.toJson(ShareContent(TYPE_UGC_DESIGN_DETAIL, GsonUtil.toJson(info)))
        }

        /**
         * Uses the same two-level encoding as ugcDetailString, tagged TYPE_VIDEO_FEED.
         */
        fun videoFeedString(info: VideoFeedItem?): String? {
            return GsonUtil.toJson(ShareContent(TYPE_VIDEO_FEED, GsonUtil.toJson(info)))
        }
    }
}
