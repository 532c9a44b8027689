/*
 * Binds one reply row in a comment thread: avatar, nickname, badges, content with an optional
 * clickable @mention, time, likes and up to three images, and routes each tap to the listener with
 * the reply and its positions. bind wires click handlers and the expand listener, and unbind
 * clears them again, so a recycled view keeps no handler from this item. Expand state is written
 * back into reply, so a later bind restores it. equals and hashCode cover all eight constructor
 * properties, so two items built from equal data compare equal.
 */
package ugc.reply

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.core.ViewBindingItem
import app.lifecycle2.clearClick
import app.lifecycle2.gone
import app.lifecycle2.setClick
import app.lifecycle2.setVisible
import app.resources.R
import app.util2.DateUtils
import app.util2.MediaGridLoader
import app.util2.NumberFormatter
import app.util2.SpannableHelper
import app.widget.ClickableLinkMovementMethod
import com.talrotix.gpark.data.model.post.PostReply
import com.talrotix.gpark.databinding.ItemNorvaTiaBinding
import com.talrotix.gpark.ui.view.ExpandableTextView

class NorvaTiaItem(
    val reply: PostReply,
    val replyPosition: Int,
    val commentPosition: Int,
    val isAuthorReply: Boolean,
    val atColor: Int,
    val contentWidth: Int,
    val enableImage: Boolean,
    val listener: ViewBinding
) : ViewBindingItem<ItemNorvaTiaBinding>(R.layout.item_ugc_reply) {

    override fun bind(binding: ItemNorvaTiaBinding) {
        val glide = getRequestManager(binding)
        glide
            .load(reply.avatar)
            .error(R.drawable.icon_avatar_default)
            .into(binding.avatarImage)
        binding.replyCountText.text = reply.nickname

        // 官方标签
        binding.fifthImage.setVisible(reply.isOfficial)
        // 是否是关注的人
        binding.nicknameText.setVisible(listener.isFollowing(reply.uid))
        // 是否是屏蔽的人
        binding.likeCountText.setVisible(listener.isBlocked(reply.uid))

        // A reply with no replyUid, or one whose replyUid is its own uid, shows plain content;
        // otherwise replyName X and content hi give "@X: hi", where the prefix is drawn in atColor
        // without underline and opens replyUid's profile when tapped.
        val replyUid = reply.replyUid
        val text: CharSequence? =
            if (replyUid.isNullOrBlank() || reply.uid == reply.replyUid) {
                reply.content
            } else {
                // The link movement method is set only here, where a clickable span exists, and
                // unbind resets it to null.
                binding.contentText.movementMethod = ClickableLinkMovementMethod(binding.contentText)
                SpannableHelper.Builder()
                    .text("@${reply.replyName}:")
                    .setClickSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) = listener.onAvatarClick(reply.replyUid)
                        override fun updateDrawState(ds: TextPaint) {
                            ds.isUnderlineText = false
                            ds.color = atColor
                        }
                    })
                    .text(" ${reply.content.orEmpty()}")
                    .build()
            }
        // Null or empty text hides the content view and drops its click and expand handlers so
        // none survive from an earlier bind.
        if (text.isNullOrEmpty()) {
            binding.contentText.gone()
            binding.contentText.clearClick()
            binding.contentText.expandListener = null
        } else {
            binding.contentText.setVisible()
            binding.contentText.isShrinkEnabled = true
            // reply.expandState decides whether the text starts expanded; the listener below
            // writes 1 on expand and 0 on collapse into the same reply object, so the state
            // outlives this view.
            binding.contentText.setContent(text, contentWidth, reply.expandState)
            binding.contentText.setClick(::onItemClick)
            binding.contentText.expandListener = object : ExpandableTextView.ExpandListener {
                override fun onExpand(view: ExpandableTextView) {
                    reply.expandState = 1
                }

                override fun onCollapse(view: ExpandableTextView) {
                    reply.expandState = 0
                }
            }
        }
        binding.locationText.text = DateUtils.formatTime(reply.replyTime)
        // Like count goes through NumberFormatter and the selected state mirrors reply.isLike.
        binding.likeView.text = NumberFormatter.formatNumber(reply.likeCount)
        binding.likeView.isSelected = reply.isLike

        // Avatar and nickname taps both go to listener.onAvatarClick with the author's uid;
        // fourthImage and likeView forward to the comment and like callbacks with both positions
        // and isAuthorReply.
        binding.avatarImage.setClick(::onAvatarClick)
        binding.replyCountText.setClick(::onNicknameClick)
        binding.fourthImage.setClick(::onCommentClick)
        binding.likeView.setClick(::onLikeClick)

        // Images load into the three slots inside cardView; with images disabled the whole card is
        // hidden rather than left empty.
        if (enableImage) {
            MediaGridLoader.loadImages(
                glide,
                binding.cardView,
                binding.firstImage,
                binding.secondImage,
                binding.thirdImage,
                reply.mediaList,
                ::onImageClick
            )
        } else {
            binding.cardView.gone()
        }
        // Divider taps reach the same listener.onItemClick as content taps.
        binding.divider.setClick(::onMoreClick)
    }

    /**
     * Clears each handler bind set, including the image views' clicks, so an old item's callbacks
     * cannot fire after recycling.
     */
    override fun unbind(binding: ItemNorvaTiaBinding) {
        binding.contentText.movementMethod = null
        binding.avatarImage.clearClick()
        binding.replyCountText.clearClick()
        binding.fourthImage.clearClick()
        binding.contentText.clearClick()
        binding.contentText.expandListener = null
        binding.likeView.clearClick()
        binding.firstImage.clearClick()
        binding.secondImage.clearClick()
        binding.thirdImage.clearClick()
        binding.divider.clearClick()
    }

    private fun onItemClick(view: View) {
        listener.onItemClick(reply, replyPosition)
    }

    private fun onAvatarClick(view: View) {
        listener.onAvatarClick(reply.uid)
    }

    private fun onNicknameClick(view: View) {
        listener.onAvatarClick(reply.uid)
    }

    private fun onLikeClick(view: View) {
        listener.onLikeClick(reply, replyPosition, commentPosition, isAuthorReply)
    }

    private fun onCommentClick(view: View) {
        listener.onCommentClick(reply, replyPosition, commentPosition, isAuthorReply)
    }

    private fun onImageClick(position: Int) {
        listener.onImageClick(reply.mediaList, position)
    }

    private fun onMoreClick(view: View) {
        listener.onItemClick(reply, replyPosition)
    }

    /**
     * listener takes part in the comparison, so the same reply shown with a different listener
     * counts as a different item.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NorvaTiaItem) return false

        if (reply != other.reply) return false
        if (replyPosition != other.replyPosition) return false
        if (commentPosition != other.commentPosition) return false
        if (isAuthorReply != other.isAuthorReply) return false
        if (atColor != other.atColor) return false
        if (contentWidth != other.contentWidth) return false
        if (enableImage != other.enableImage) return false
        if (listener != other.listener) return false

        return true
    }

    /**
     * Folds the same eight fields as equals with the usual 31 multiplier, so equal items always
     * get equal hashes.
     */
    override fun hashCode(): Int {
        var result = reply.hashCode()
        result = 31 * result + replyPosition
        result = 31 * result + commentPosition
        result = 31 * result + isAuthorReply.hashCode()
        result = 31 * result + atColor
        result = 31 * result + contentWidth
        result = 31 * result + enableImage.hashCode()
        result = 31 * result + listener.hashCode()
        return result
    }

    override fun toString(): String {
        // reply appears under the label item in this output.
        return "NorvaTiaItem(" +
                "item=$reply, " +
                "replyPosition=$replyPosition, " +
                "commentPosition=$commentPosition, " +
                "isAuthorReply=$isAuthorReply, " +
                "atColor=$atColor, " +
                "contentWidth=$contentWidth, " +
                "enableImage=$enableImage, " +
                "listener=$listener)"
    }
}
