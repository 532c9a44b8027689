/*
 * Immutable Mavericks state for composing a post: draft text, media, games, tags, outfits, moments
 * and UGC designs, plus async loads and event pairs. The secondary constructor seeds it from
 * fragment arguments. The derived outfit and ugcDesign take the first matching card from their
 * lists.
 */
package com.talrotix.gpark.ui.post.v2

import app.post.PublishPostExtra
import app.util2.GsonUtil
import app.util2.ToastSpec
import kotlin.Pair
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.MavericksState
import com.talrotix.gpark.data.model.community.UserMuteStatus
import com.talrotix.gpark.data.model.post.PostCardInfo
import com.talrotix.gpark.data.model.post.PostMediaResource
import com.talrotix.gpark.data.model.post.PostMomentCard
import com.talrotix.gpark.data.model.post.PostStyleCard
import com.talrotix.gpark.data.model.post.PostTag
import com.talrotix.gpark.data.model.post.PostUgcDesignCard
import com.talrotix.gpark.data.model.post.TopicBean

data class PublishPostState(
    val content: String?,
    val medias: List<PostMediaResource>?,
    val games: List<PostCardInfo>?,
    val tags: List<PostTag>?,
    val communityTagList: List<TopicBean>?,
    val outfitCallback: Pair<Int, Long>? = null,
    val outfitGuideCallback: Int = -1,
    val randomTags: Async<List<PostTag>> = Uninitialized,
    val muteStatus: Async<UserMuteStatus> = Uninitialized,
    val delayKeyboard: Boolean? = null,
    val extraInfo: PublishPostExtra?  = null,
    val toast: ToastSpec = ToastSpec.empty(),
    val outfits:List<PostStyleCard>? = null,
    val permissionCallback: Pair<Int, Long>? = null,
    val recommendTopicPage: Int = 1,
    val isFromMoment:Boolean = false,
    val moments :List<PostMomentCard>? = null,
    val syncVideoFeedSelected: Boolean = true,
    val ugcDesigns: List<PostUgcDesignCard>? = null,
    val randomTagsEvent: Pair<Int, Long>? = null,
) : MavericksState {
    /**
     * As an initializer this is recomputed whenever copy() builds a new state; it is null when
     * outfits is null or no card has isOutfit set.
     */
    val outfit: PostStyleCard? = outfits?.firstOrNull { it.isOutfit }
    val ugcDesign: PostUgcDesignCard? = ugcDesigns?.firstOrNull { it.isUgcDesign() }

    /**
     * communityTagList starts as an empty list, not null. A missing isFromMoment key reads as
     * false.
     */
    constructor(args: PublishPostFragmentArgs) : this(
        content = args.content,
        medias = args.medias,
        games = args.games,
        tags = args.tags,
        communityTagList = emptyList(),
        extraInfo = PublishPostExtra(args.templateId, args.resIdBean.getType(), args.isPublishVideo, args.extra),
        isFromMoment = args.extra.getBoolean("isFromMoment"),
        moments = args.extra.getString("moment_post_card", "")?.takeIf { it.isNotEmpty() }?.let {
            // A missing or empty string leaves moments null; otherwise Gson parses one card into a
            // single-item list, and malformed JSON throws here.
            listOf(GsonUtil.gson.fromJson(it, PostMomentCard::class.java))
        },
        ugcDesigns = args.ugcDesign?.let { listOf(it) }
    )

    companion object {
        const val STATE_UNSET = -1
        const val STATE_IDLE = 0
        const val STATE_LOADING = 1
        const val STATE_READY = 2
        const val STATE_PUBLISHING = 3
        const val STATE_DONE = 4
    }

    /**
     * Only content, medias, games and tags are checked, so a draft holding just an outfit, moment
     * or UGC design still reports empty.
     */
    fun isEmpty(): Boolean {
        return content.isNullOrEmpty() && medias.isNullOrEmpty() && games.isNullOrEmpty() && tags.isNullOrEmpty()
    }
}
