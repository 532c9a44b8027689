/*
 * Binds the footer of one community feed post: the attached game, moment, outfit and design cards,
 * and the like, comment and share counters. Every tap and visibility change goes to
 * CommunityFeedListener. bind reads only the CommunityFeedInfo passed to the constructor, so a
 * changed post needs a new item. unbind hides only the outfit card. The nested LiveRoomItem sizes
 * a ChatRoomInfo card once at creation, fills it through RoomItemBinder, and reports clicks and
 * visibility to CommunityTitleListener.
 */
package app.community.feed

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.core.ViewBindingItem
import app.resources.AvatarOptions
import app.resources.ColorRes
import app.resources.R
import app.resources.ResourceIds
import app.room.RoomItemBinder
import app.util2.NumberFormatter
import app.lifecycle2.setTextColorRes as bindColor
import app.lifecycle2.setTextWithArgs as bindVal
import app.lifecycle2.gone as collapse
import app.lifecycle2.visible as fadeOut
import app.lifecycle2.hide
import app.lifecycle2.setEnabledWithAlpha
import app.lifecycle2.setOnClick
import app.lifecycle2.setSize
import com.talrotix.gpark.data.model.post.CommunityFeedInfo
import com.talrotix.gpark.data.model.room.ChatRoomInfo
import com.talrotix.gpark.databinding.AdapterItemRoomBinding
import com.talrotix.gpark.databinding.ItemCommunityFeedFootBinding
import app.logging.Logger2
import ui.view.tree.children

/**
 * As a data class, equality covers both item and feedListener, so the same post with a different
 * listener compares unequal.
 */
data class CommunityFeedFootItem(
    private val item: CommunityFeedInfo,
    private val feedListener: CommunityFeedListener
) : ViewBindingItem<ItemCommunityFeedFootBinding>(R.layout.item_community_feed_foot) {
    override fun bind(binding: ItemCommunityFeedFootBinding) = with(binding) {
        root.children.forEach {
            // Each child gets !localPublishing with alpha 0.5f, so a post still being published
            // locally is shown disabled and dimmed.
            it.setEnabledWithAlpha(!item.localPublishing, alpha = 0.5f)
        }
        // secondDivider shows only while the post is publishing locally.
        secondDivider.isVisible = item.localPublishing

        // Shown only for a non-null, non-empty gameCardList, and only its first entry is rendered
        // below.
        gameView.root.isVisible = !item.gameCardList.isNullOrEmpty()
        gameView.root.setOnClick {
            feedListener.onFeedItemClick(item)
        }
        item.gameCardList?.let {
            it.firstOrNull()?.let { info ->
                gameView.cardInfo.apply {
                    textView5.text = info.gameName
                    textView2.text = NumberFormatter.format(info.likeCount)
                    textView3.text = NumberFormatter.format(info.player)
                    // The like count shows only for PGC games and the player count only for UGC
                    // games. textView4 is always hidden, so a game with neither flag shows no
                    // counter.
                    textView2.isVisible = info.isPgcType
                    textView4.isVisible = false
                    textView3.isVisible = info.isUgcType
                    glide(this@with)
                        .load(info.gameIcon)
                        .centerInside()
                        .placeholder(AvatarOptions.cardOptions)
                        .into(coverImage)
                    // The author line is formatted with ResourceIds.gameAuthorFormat, using the
                    // context of the item view.
                    textView1.text = itemView(this@with).context.getString(
                        ResourceIds.gameAuthorFormat, info.gameAuthor
                    )
                }
                gameView.cardInfo.infoLayout.isVisible = true
            }
        }
        // Only the first plot card is used; a null or empty plotCardList collapses the moment
        // view.
        val plotCard = item.plotCardList?.firstOrNull()
        if (plotCard != null) {
            glide(this@with)
                .load(plotCard.materialUrl)
                .centerInside()
                .placeholder(AvatarOptions.cardOptions)
                .into(momentView.coverImage)
            momentView.primaryText.text = plotCard.templateName
            // fadeOut is the imported alias of the app.lifecycle2 visible extension, so this shows
            // the moment card.
            momentView.root.fadeOut()
            momentView.root.setOnClickListener {
                feedListener.onMomentCardClick(plotCard)
            }
        } else {
            // collapse is the imported alias of the app.lifecycle2 gone extension.
            momentView.root.collapse()
        }

        item.outfit.let {
            if (it != null) {
                outfitView.root.isVisible = true
                glide(this@with)
                    .load(it.wholeBodyImage)
                    .placeholder(AvatarOptions.outfitOptions)
                    .into(outfitView.coverImage)
                // A null nickname is formatted as an empty string; the line is not hidden.
                outfitView.primaryText.bindVal(
                    ResourceIds.nicknameFormat,
                    item.nickname.orEmpty()
                )
                outfitView.secondaryText.bindVal(ResourceIds.pvFormat, it.pvStr)
                // Tapping the outfit card calls onFeedDelete with the whole post.
                outfitView.root.setOnClick {
                    feedListener.onFeedDelete(item)
                }
            } else {
                // With no outfit, both isGone and hide() are applied to the card.
                outfitView.root.isGone = true
                outfitView.root.hide()
            }
        }

        item.ugcDesign.let {
            if (it != null) {
                designView.root.isVisible = true
                glide(this@with)
                    .load(it.cover)
                    .placeholder(AvatarOptions.cardOptions)
                    .into(designView.coverImage)
                // A null or empty title falls back to the untitled string resource.
                designView.titleText.text = if (it.title.isNullOrEmpty()) {
                    root.context.getString(ResourceIds.untitled)
                } else {
                    it.title
                }
                designView.root.setOnClick {
                    feedListener.onFeedComment(item)
                }
            } else {
                designView.root.isGone = true
                designView.root.hide()
            }
        }

        // The tag view is hidden on every bind, whatever the post holds.
        tagView.root.isGone = true

        attitudeView.textFirst.text = NumberFormatter.format(item.likeCount)
        // A when on a Boolean covers only true and false, so opinionLike is non-null here. It
        // picks both the icon and, below, the text color.
        attitudeView.imageFirst.setImageResource(when (item.opinionLike) {
            true -> AvatarOptions.likedIcon
            false -> AvatarOptions.unlikedIcon
        })
        attitudeView.textFirst.bindColor(when (item.opinionLike) {
            true -> ColorRes.likedColor
            false -> ColorRes.defaultColor
        })
        attitudeView.textSecond.text = NumberFormatter.format(item.commentCount)
        attitudeView.textThird.text = NumberFormatter.format(item.shareCount)
        // viewFirst sends the current like state, the post id and the tag list (empty if null) to
        // onTagsLoaded.
        attitudeView.viewFirst.setOnClick {
            feedListener.onTagsLoaded(item.opinionLike, item.postId, item.tagList.orEmpty())
        }
        // viewThird, which holds the share count, calls onFeedLike. viewSecond, which holds the
        // comment count, calls onFeedExpose.
        attitudeView.viewThird.setOnClick {
            feedListener.onFeedLike(item)
        }
        attitudeView.viewSecond.setOnClick {
            feedListener.onFeedExpose(item)
        }
        // A tap anywhere else on the footer also goes to onFeedLike.
        root.setOnClick {
            feedListener.onFeedLike(item)
        }
    }

    override fun unbind(binding: ItemCommunityFeedFootBinding) = with(binding) {
        // Only the outfit card is hidden here; the other cards are left as they are until the next
        // bind.
        outfitView.root.hide()
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: View) {
        super.onVisibilityStateChanged(visibilityState, view)
        // Only states 0 and 1 are forwarded. The false argument marks the footer (the head item
        // passes true), and the last argument is true only for state 0. For example, state 1 sends
        // (item, false, false).
        if (visibilityState == 0 || visibilityState == 1) {
            feedListener.onFeedFollowChanged(
                item,
                false,
                visibilityState == 0
            )
        }
    }

    /**
     * Also a data class, so equality covers the room info, both card sizes and the listener.
     */
    data class LiveRoomItem(
        private val roomInfo: ChatRoomInfo,
        private val cardWidth: Int,
        private val cardHeight: Int,
        private val listener: CommunityTitleListener,
    ) : ViewBindingItem<AdapterItemRoomBinding>(R.layout.adapter_item_room) {
        override fun buildView(parent: ViewGroup): View {
            return super.buildView(parent).apply {
                // Sizing runs once, when the view is built, and is skipped if the layout has no
                // innerLayout.
                findViewById<View>(R.id.innerLayout)?.setSize(cardWidth, cardHeight)
            }
        }

        override fun bind(binding: AdapterItemRoomBinding) = with(binding) {
            // Each binder step reads the same roomInfo. bindTitle also receives false and
            // cardWidth.
            RoomItemBinder.bindCover(glide(this), this, roomInfo)
            RoomItemBinder.bindTitle(false, cardWidth, root.context, this, roomInfo)
            RoomItemBinder.bindTag(root.context, this, roomInfo)
            RoomItemBinder.bindPlayerCount(root.context, this, roomInfo)
            RoomItemBinder.bindAvatars(glide(this), this, roomInfo)
            RoomItemBinder.bindStyle(this, roomInfo)

            root.setOnClick {
                listener.onRoomClick(roomInfo)
            }
        }

        override fun onVisibilityStateChanged(visibilityState: Int, view: View) {
            super.onVisibilityStateChanged(visibilityState, view)
            Logger2.tag("check_tag").d("onVisibilityStateChanged name: ${roomInfo.roomName}, visibilityState: $visibilityState")
            // onRoomJoin fires each time state 0 is reported, after the state is logged.
            if (visibilityState == 0) {
                listener.onRoomJoin(roomInfo)
            }
        }
    }

}
