/*
 * Models the tabs of a community feed as a closed set of block types. Each type pairs a
 * CommunityBlock with a jump key and tab styling. canJumpTab matches an incoming tab key against
 * that jump key, and toTagCommunityFeedFragmentArgs turns the tab into navigation arguments for
 * the feed fragment. Discover, Following, Recommend and VideoFeed build a block with id 0 from a
 * name, while Other wraps a real block and uses its id as its key.
 */
package com.talrotix.gpark.data.model.post

import android.graphics.Color
import app.lifecycle2.DimenUtils
import com.talrotix.gpark.function.pandora.PandoraToggle
import com.talrotix.gpark.ui.post.feed.tag.TagCommunityFeedFragmentArgs

/**
 * Styling is fixed per subclass through these constructor arguments; only VideoFeed overrides the
 * colour and shadow defaults.
 */
sealed class CommunityBlockType(
    val block: CommunityBlock,
    val jumpKey: String,
    val normalTextColor: Int = 0xFF999999.toInt(), // 普通tab的文字颜色
    val selectedTextColor: Int = 0xFF333333.toInt(), // 选中态tab的文字颜色
    val tabIndicatorColor: Int = 0xFF333333.toInt(), // 选中态下划线的颜色
    val otherTagTextColorWhenSelected: Int? = null,  // 选中态非当前tab文字颜色，如果不为null，非当前tab选中态文字颜色都会是此颜色
    val textShadowWhenSelected: TextShadow? = null, // 选中态tab文字的阴影，为null时不添加
    val isPostPublishVisible: Boolean = true, // 是否显示发帖按钮
    val isNestedScrollEnabled: Boolean = true, // 是否开启嵌套滑动
) {
    /**
     * These strings equal the type literals that Following, Recommend, Other and VideoFeed pass as
     * navigation arguments, while Discover passes an empty type.
     */
    companion object {
        const val TYPE_FOLLOWING = "following"
        const val TYPE_RECOMMEND = "recommend"
        const val TYPE_OTHER = "other" // 除了Following和Recommend外的所有动态newTab如果有多个tab，则type都特指other
        const val TYPE_VIDEO_FEED = "videoFeed"
    }

    /**
     * The isNotEmpty check stops an empty key from matching, so Discover, whose jumpKey is empty,
     * can never be a jump target. For example, Following matches only "jumpPostFollowing".
     */
    open fun canJumpTab(tabType: String): Boolean {
        return (tabType == jumpKey) && tabType.isNotEmpty()
    }

    abstract fun toTagCommunityFeedFragmentArgs(): TagCommunityFeedFragmentArgs

    /**
     * 发现
     */
    data class Discover(
        val name: String,
    ) : CommunityBlockType(
        block = CommunityBlock(id = 0L, name = name),
        jumpKey = "",
        isPostPublishVisible = false,
        isNestedScrollEnabled = false
    ) {
        override fun toTagCommunityFeedFragmentArgs(): TagCommunityFeedFragmentArgs {
            // Discover passes empty blockName and type and a null blockId, so it maps to no tag or
            // named feed.
            return TagCommunityFeedFragmentArgs(
                blockName = "",
                type = "",
                blockId = null
            )
        }
    }

    /**
     * 关注
     */
    data class Following(
        val name: String
    ) : CommunityBlockType(
        block = CommunityBlock(id = 0L, name = name),
        jumpKey = "jumpPostFollowing",
    ) {
        override fun toTagCommunityFeedFragmentArgs(): TagCommunityFeedFragmentArgs {
            return TagCommunityFeedFragmentArgs(
                blockName = name,
                type = "following",
                blockId = null
            )
        }
    }

    data class Recommend(
        val name: String,
    ) : CommunityBlockType(
        block = CommunityBlock(id = 0L, name = name),
        jumpKey = "jumpPostRecommend",
    ) {
        override fun toTagCommunityFeedFragmentArgs(): TagCommunityFeedFragmentArgs {
            return TagCommunityFeedFragmentArgs(
                blockName = name,
                type = "recommend",
                blockId = null
            )
        }
    }

    /**
     * The jumpKey is the block id as a decimal string, so a block with id 42 matches tabType "42";
     * a null block name becomes an empty blockName.
     */
    data class Other(
        val communityBlock: CommunityBlock
    ) : CommunityBlockType(
        block = communityBlock,
        jumpKey = communityBlock.id.toString(),
    ) {
        override fun toTagCommunityFeedFragmentArgs(): TagCommunityFeedFragmentArgs {
            return TagCommunityFeedFragmentArgs(
                blockId = block.id,
                blockName = communityBlock.name ?: "",
                type = "other"
            )
        }
    }

    /**
     * Selected text and the indicator are white, and the selected-text shadow sits 1dp lower with
     * a 1dp radius.
     */
    data class VideoFeed(
        val name: String
    ) : CommunityBlockType(
        block = CommunityBlock(id = 0L, name = name),
        jumpKey = "jumpVideoFeed",
        isPostPublishVisible = false,
        normalTextColor = 0xFF999999.toInt(),
        selectedTextColor = Color.WHITE,
        tabIndicatorColor = Color.WHITE,
        otherTagTextColorWhenSelected = 0xB2FFFFFF.toInt(),
        textShadowWhenSelected = TextShadow(
            dx = 0f,
            dy = DimenUtils.dpToPx(1).toFloat(),
            color = 0x38000000,
            radius = DimenUtils.dpToPx(1).toFloat(),
        )
    ) {
        /**
         * A jump needs both the toggle and a key match, and the toggle is read again on each call,
         * so turning it off blocks jumps to this tab.
         */
        override fun canJumpTab(tabType: String): Boolean {
            return PandoraToggle.openCommunityVideoFeedTab && super.canJumpTab(tabType)
        }

        override fun toTagCommunityFeedFragmentArgs(): TagCommunityFeedFragmentArgs {
            return TagCommunityFeedFragmentArgs(
                blockName = name,
                type = "videoFeed",
                blockId = null
            )
        }
    }
}
