/*
 * Binds one post comment into a reused list row: avatar, nickname, official badge, formatted time,
 * content, like state and counts, a reply indicator and a menu button. Each wired view forwards to
 * PostCommentListener with the comment and the position fixed when the item was built. onUnbind
 * calls releaseView on the same five views that onBind wires.
 */
package app.post

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import app.core.ViewBindingItem
import app.lifecycle2.releaseView
import app.lifecycle2.setClickListener
import app.lifecycle2.setImageTint
import app.lifecycle2.setTextColorRes
import app.lifecycle2.setVisible
import app.util2.DateUtils
import app.util2.NumberFormatter
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.post.PostComment
import com.talrotix.gpark.databinding.AdapterPostCommentV2Binding
import com.talrotix.gpark.ui.post.v2.PostCommentListener

data class PostCommentItem(
    private val item: PostComment,
    private val position: Int,
    private val authorHeight: Int,
    private val selectMore: Boolean,
    private val listener: PostCommentListener,
) : ViewBindingItem<AdapterPostCommentV2Binding>(R.layout.adapter_post_comment_v2) {

    override fun onBind(binding: AdapterPostCommentV2Binding) = with(binding) {
        // Moves the guideline to begin authorHeight pixels in; this is set on every bind because a
        // reused row may still hold another item's offset.
        guideline.updateLayoutParams<ConstraintLayout.LayoutParams> {
            guideBegin = authorHeight
        }
        glideWith()
            .load(item.avatar)
            .placeholder(R.drawable.avatarPlaceholder)
            .into(ivAvatar)
        tvItemPrimary.text = item.nickname
        ivCommentPrimary.setVisible(item.isOfficial())
        tvCommentPrimary.text = DateUtils.formatTime(item.commentTime)
        tvContent.text = item.content

        // Both branches set the icon and the count colour because views are reused; setting only
        // the liked case would leave a liked look on an unliked comment.
        if (item.isLike) {
            ivActionPrimary.setImageResource(R.drawable.likedIcon)
            tvCommentSecondary.setTextColorRes(R.color.likedColor)
        } else {
            ivActionPrimary.setImageResource(R.drawable.unlikedIcon)
            tvCommentSecondary.setTextColorRes(R.color.unlikedColor)
        }
        tvCommentSecondary.text = NumberFormatter.formatCount(item.likeCount)
        tvItemSecondary.text = NumberFormatter.formatCount(item.replyTotalCount)
        viewItemPrimary.setVisible(item.hasReply)
        if (selectMore) {
            ivActionSecondary.setImageTint(R.color.tintColor)
        } else {
            // Clearing the tint list undoes a tint left on this reused view by an earlier bind
            // where selectMore was true.
            ivActionSecondary.imageTintList = null
        }
        viewCommentPrimary.setClickListener {
            listener.onLinkClick(item.uid)
        }
        ivActionSecondary.setClickListener {
            listener.onCommentMenuClick(it, item, position)
        }
        viewCommentSecondary.setClickListener {
            listener.onCommentClick(item, position)
        }
        // Returning true consumes the long press, so it is not also delivered as a click;
        // tvContent and viewCommentTertiary report the same callback.
        tvContent.setOnLongClickListener {
            listener.onCommentLongClick(item, position)
            true
        }
        viewCommentTertiary.setOnLongClickListener {
            listener.onCommentLongClick(item, position)
            true
        }
    }

    /**
     * Releases all five views that got click handlers in onBind, including the two set through
     * setOnLongClickListener.
     */
    override fun onUnbind(binding: AdapterPostCommentV2Binding) = with(binding) {
        viewCommentPrimary.releaseView()
        ivActionSecondary.releaseView()
        viewCommentSecondary.releaseView()
        tvContent.releaseView()
        viewCommentTertiary.releaseView()
    }
}
