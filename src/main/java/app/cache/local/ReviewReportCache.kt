/*
 * Records which comments the user has reported under each review. For each review it stores a
 * CommentInfo, serialized with Gson, whose commentIdList holds the reported ids. markReported
 * reads the JSON, appends the id and writes it back, while isReported reads it and checks
 * membership.
 */
package app.cache.local

import app.logging.Logger2
import app.storage3.MmkvOwner
import app.util2.GsonUtil
import com.talrotix.gpark.data.model.drabero.CommentInfo
import com.tencent.mmkv.MMKV

/**
 * 评论举报缓存
 *
 */
class ReviewReportCache(override val mmkv: MMKV) : MmkvOwner {

    //举报评论Id
    fun isReported(reviewId:String, commentId: String?): Boolean {
        val key = "key_game_review_report_${reviewId}"
        val json = mmkv.getString(key, null)
        Logger2.log("isReportCommentId commentId${commentId}  str${json}")
        if (json.isNullOrEmpty()) {
            return false
        }
        var commentInfo: CommentInfo? = null
        try {
            commentInfo =
                if (json.isNotBlank()) GsonUtil.getGson().fromJson(
                    json,
                    CommentInfo::class.java
                ) else null
        } catch (e: Exception) {
            // JSON that cannot be parsed is logged and then treated the same as having no record.
            Logger2.error(e)
        }
        if (commentInfo == null || commentInfo.commentIdList.isNullOrEmpty()) {
            return false
        }
        // A null commentId can also match, because markReported accepts null and stores it.
        return commentInfo.commentIdList.contains(commentId)
    }

    fun markReported(reviewId:String, commentId: String?) {
        val key = "key_game_review_report_${reviewId}"
        val json = mmkv.getString(key, null)
        var commentInfo: CommentInfo? = null
        try {
            commentInfo =
                if (json != null) (if (json.isNotBlank()) GsonUtil.getGson().fromJson(
                    json,
                    CommentInfo::class.java
                ) else null) else null
        } catch (e: Exception) {
            Logger2.error(e)
        }
        // When the JSON is absent or corrupt, a new CommentInfo is used, so the write below
        // replaces the unreadable data.
        if (commentInfo == null) commentInfo = CommentInfo()
        // Skipping duplicates keeps each id stored once and avoids an unneeded write.
        if (commentInfo.commentIdList.contains(commentId)) {
            return
        }
        commentInfo.commentIdList.add(commentId)
        mmkv.putString(key, GsonUtil.getGson().toJson(commentInfo))
    }


    companion object MmkvKeys
}
