/*
 * Binds the header of one community feed post: avatar, nickname, time, content with inline tags, a
 * separate tag row, and the official, status and pin markers. The constructor flags decide whether
 * the pin and status badge may appear, and contentWidth and paddingTop adjust layout. Taps go to
 * CommunityFeedListener. Visibility states 0 and 1 are reported with true to mark the header.
 * buildTagText turns the post's tags into spaced, clickable spans for the tag row.
 */
package app.community.feed

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import app.core.ViewBindingItem
import app.friend.status.toLocalStatus
import app.post.recommend.TagClickableSpan
import app.resources.AvatarOptions
import app.resources.R
import app.resources.ResourceIds
import app.util2.DateUtils
import app.util2.SpannableHelper
import app.widget.ClickableLinkMovementMethod
import app.lifecycle2.setEnabledWithAlpha
import app.lifecycle2.setOnClick
import app.lifecycle2.setPaddingEx as setPaddings
import com.talrotix.gpark.data.model.post.CommunityFeedInfo
import com.talrotix.gpark.data.model.post.PostTag
import com.talrotix.gpark.databinding.ItemCommunityFeedHeadBinding
import app.text.TagTextBuilder
import app.logging.Logger2
import ui.view.tree.children
import java.util.Date

data class CommunityFeedHeadItem(
    private val item: CommunityFeedInfo,
    private val contentWidth: Int,
    private val showUserStatus: Boolean,
    private val showPin: Boolean,
    private val paddingTop: Int,
    private val feedListener: CommunityFeedListener
) : ViewBindingItem<ItemCommunityFeedHeadBinding>(R.layout.item_community_feed_head) {

    override fun bind(binding: ItemCommunityFeedHeadBinding) = with(binding) {
        root.children.forEach {
            it.setEnabledWithAlpha(!item.localPublishing, alpha = 0.5f)
        }
        footerView.isVisible = item.localPublishing
        // The pin frame needs both item.top and showPin.
        frameImage.isVisible = item.top && showPin
        nameText.text = item.nickname
        avatarImage.setPaddings(top = paddingTop)
        glide(this@with)
            .load(item.avatar)
            .placeholder(AvatarOptions.avatarOptions)
            .into(avatarImage)
        // createTime goes straight into Date(Long), so it is read as epoch milliseconds.
        likeText.text = DateUtils.formatTime(Date(item.createTime))
        // TagTextBuilder receives both tag lists. Its callback forwards a tapped tag and the post
        // id to onTagFollow.
        val spannable = TagTextBuilder.buildText(
            root.context,
            item.content,
            item.tagList,
            item.communityTagList,
        ) {
            Logger2.tag("check_tag").d("tvContent spannable")
            feedListener.onTagFollow(it, item.postId)
        }
        contentText.setContent(spannable, contentWidth, 0)
        // Shown only when user is non-null and isOfficial is true.
        coverImage.isVisible = item.user?.isOfficial == true

        val status = item.userStatus.toLocalStatus()
        // Checked in order: the badge is hidden whenever showUserStatus is false, otherwise shown
        // if canGoRoom holds and userStatus is non-null, otherwise shown for local status 1 or 2.
        // For example, showUserStatus true, canGoRoom false and status 2 shows the badge.
        if (!showUserStatus) {
            badgeImage.isVisible = false
        } else if (item.canGoRoom && item.userStatus != null) {
            badgeImage.isVisible = true
        } else if (status == 2 || status == 1) {
            badgeImage.isVisible = true
        } else {
            badgeImage.isVisible = false
        }

        root.setOnClick {
            feedListener.onFeedLike(item)
        }
        contentText.setOnClick {
            Logger2.tag("check_tag").d("tvContent onClick")
            feedListener.onFeedLike(item)
        }
        // The tag row is shown and rebuilt only when tagList is non-empty.
        val hasTags = !item.tagList.isNullOrEmpty()
        timeText.isVisible = hasTags
        if (hasTags) {
            // The movement method is set on each bind, before the clickable tag spans are
            // assigned.
            timeText.movementMethod = ClickableLinkMovementMethod(timeText)
            timeText.setOnClick {
                feedListener.onFeedLike(item)
            }
            timeText.text = buildTagText(root.context, item.tagList) {
                feedListener.onTagFollow(it, item.postId)
            }
        }
        divider.setOnClick {
            // onFeedShare needs both canGoRoom and showUserStatus; otherwise the author's uid goes
            // to onKeywordSearch.
            when (item.canGoRoom && showUserStatus) {
                true -> feedListener.onFeedShare(item)
                else -> feedListener.onKeywordSearch(item.uid)
            }
        }
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: View) {
        super.onVisibilityStateChanged(visibilityState, view)
        // Mirrors the footer's reporting, but passes true to mark the header.
        if (visibilityState == 0 || visibilityState == 1) {
            feedListener.onFeedFollowChanged(
                item,
                true,
                visibilityState == 0
            )
        }
    }

    fun buildTagText(
        context: Context,
        list: List<PostTag>?,
        block: (PostTag) -> Unit
    ): CharSequence? {
        // A null or empty list gives null instead of empty text.
        if (list.isNullOrEmpty()) {
            return null
        }
        return SpannableHelper.Builder().apply {
            // distinctBy keeps the first tag for each tagId, and every tag span is followed by a
            // space, so the text ends with one. For example, ids 4, 4 and 7 give two spans.
            list.distinctBy { it.tagId }.forEach {
                text(context.getString(ResourceIds.tagFormat, it.tagName))
                    .setClickSpan(TagClickableSpan(context, it, block))
                text(" ")
            }
        }.build()
    }
}
