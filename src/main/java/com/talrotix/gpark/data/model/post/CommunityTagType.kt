/*
 * Defines the closed set of community feed tabs: three fixed singletons, each built on a tag with
 * id 0, and one data class wrapping any other PostTag. Each case carries its tab's text, indicator
 * and shadow styling, plus whether post publishing is visible. Each case also turns itself into
 * TagCommunityFeedFragmentArgs using one of the companion type strings. Only Other passes a real
 * tag id; the singletons pass a null tag and differ only by their type string and name.
 */
package com.talrotix.gpark.data.model.post

import app.lifecycle2.dp
import com.talrotix.gpark.ui.post.feed.tag.TagCommunityFeedFragmentArgs

/**
 * Recommend, Following and Other keep every default. VideoFeed is the only case that overrides
 * them, so the two nullable styling fields stay null for every other case.
 */
sealed class CommunityTagType(
    val tag: PostTag,
    val normalTextColor: Int = 0xFF999999.toInt(),
    val selectedTextColor: Int = 0xFF333333.toInt(),
    val tabIndicatorColor: Int = 0xFF333333.toInt(),
    val otherTagTextColorWhenSelected: Int? = null,
    val textShadowWhenSelected: TextShadow? = null,
    val isPostPublishVisible: Boolean = true,
) {

    companion object {
        /**
         * Written into the args' type field, one per case.
         */
        const val TYPE_FOLLOWING = "following"
        const val TYPE_VIDEO_FEED = "videoFeed"
        const val TYPE_OTHER = "other"
        const val TYPE_RECOMMEND = "recommend"

        /**
         * Each name serves both as the fixed tag's tagName and as the args' tagName.
         */
        const val NAME_VIDEO_FEED = "GParkTube"
        const val NAME_FOLLOWING = "Following"
        const val NAME_RECOMMEND = "Recommend"
    }

    /**
     * For the three singletons the result is the same on every call, since it depends only on
     * constants.
     */
    abstract fun toTagCommunityFeedFragmentArgs(): TagCommunityFeedFragmentArgs

    object Recommend : CommunityTagType(PostTag(tagId = 0L, tagName = NAME_RECOMMEND)) {

        override fun toTagCommunityFeedFragmentArgs(): TagCommunityFeedFragmentArgs {
            return TagCommunityFeedFragmentArgs(
                tag = null,
                tagName = NAME_RECOMMEND,
                type = TYPE_RECOMMEND
            )
        }

    }

    object Following : CommunityTagType(PostTag(tagId = 0L, tagName = NAME_FOLLOWING)) {
        override fun toTagCommunityFeedFragmentArgs(): TagCommunityFeedFragmentArgs {
            return TagCommunityFeedFragmentArgs(
                tag = null,
                tagName = NAME_FOLLOWING,
                type = TYPE_FOLLOWING
            )
        }
    }

    /**
     * The shadow's dy and radius come from 1.dp. They are computed once, when this object is first
     * initialised.
     */
    object VideoFeed : CommunityTagType(
        tag = PostTag(tagId = 0L, tagName = NAME_VIDEO_FEED),
        normalTextColor = 0xFF999999.toInt(),
        selectedTextColor = 0xFFFFFFFF.toInt(),
        tabIndicatorColor = 0xFFFFFFFF.toInt(),
        otherTagTextColorWhenSelected = 0xB2FFFFFF.toInt(),
        textShadowWhenSelected = TextShadow(
            dx = 0f,
            dy = 1.dp.toFloat(),
            color = 0x38000000,
            radius = 1.dp.toFloat()
        ),
        isPostPublishVisible = false,
    ) {
        override fun toTagCommunityFeedFragmentArgs(): TagCommunityFeedFragmentArgs {
            return TagCommunityFeedFragmentArgs(
                tag = null,
                tagName = NAME_VIDEO_FEED,
                type = TYPE_VIDEO_FEED
            )
        }
    }

    /**
     * Being a data class, two Other values with equal tags compare equal, whereas the singletons
     * compare by identity.
     */
    data class Other(val communityTag: PostTag) : CommunityTagType(communityTag) {
        override fun toTagCommunityFeedFragmentArgs(): TagCommunityFeedFragmentArgs {
            // tag and communityTag are the same object here. A null tagName becomes empty, so
            // PostTag(5L, null) yields args (5L, "", "other").
            return TagCommunityFeedFragmentArgs(
                tag = tag.tagId,
                tagName = communityTag.tagName.orEmpty(),
                type = TYPE_OTHER
            )
        }
    }
}
