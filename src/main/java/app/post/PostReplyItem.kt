/*
 * Binds one reply under a post comment into a list row: avatar, name, official badge, time and
 * text, with an optional clickable @mention prefix. Taps on the name area, the text and the
 * secondary action go to PostCommentListener, carrying the reply and its positions so the listener
 * can locate it. Unbind removes all three click handlers and the movement method, so a recycled
 * view keeps none from an earlier item.
 */
package app.post

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.core.ViewBindingItem
import app.lifecycle2.clearClick
import app.lifecycle2.setImageTint
import app.lifecycle2.setOnClick
import app.lifecycle2.setVisible
import app.util2.DateUtils
import app.util2.SpannableHelper
import app.widget.ClickableLinkMovementMethod
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.post.PostReply
import com.talrotix.gpark.databinding.AdapterPostReplyV2Binding
import com.talrotix.gpark.ui.post.v2.PostCommentListener

internal data class PostReplyItem(
    val item: PostReply,
    private val replyPosition: Int,
    private val commentPosition: Int,
    val atColor: Int,
    private val selectMore: Boolean,
    val listener: PostCommentListener
) : ViewBindingItem<AdapterPostReplyV2Binding>(R.layout.adapter_post_reply_v2) {

    override fun bind(binding: AdapterPostReplyV2Binding) {
        requestManager(binding).load(item.avatar)
            .placeholder(R.drawable.placeholder_avatar)
            .into(binding.ivAvatar)
        binding.tvItemPrimary.text = item.nickname

        binding.ivActionPrimary.setVisible(item.isOfficial)

        binding.tvItemSecondary.text = DateUtils.formatTime(item.replyTime)

        val uid = item.replyUid

        // The @name prefix appears only when the reply targets someone other than its author; for
        // example, replyUid "b" with uid "a" gives "@name: text", while a blank replyUid or equal
        // ids show the plain content.
        val content = if (!uid.isNullOrBlank() && item.uid != item.replyUid) {
            // The link movement method is what lets the ClickableSpan receive taps; it is set only
            // on this branch and cleared in unbind.
            binding.tvContent.movementMethod = ClickableLinkMovementMethod(binding.tvContent)
            SpannableHelper.Builder()
                .text("@${item.replyName}:")
                .setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        listener.onLinkClick(item.replyUid)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                        ds.color = atColor
                    }
                })
                .text(" ${item.content ?: ""}")
                .build()
        } else {
            item.content
        }
        binding.tvContent.text = content

        if (selectMore) {
            binding.ivActionSecondary.setImageTint(R.color.selected)
        } else {
            // Clearing the tint matters because a recycled view may still carry the tint from a
            // row where selectMore was true.
            binding.ivActionSecondary.imageTintList = null
        }

        binding.viewItemPrimary.setOnClick { listener.onLinkClick(item.uid) }

        binding.tvContent.setOnClickListener {
            listener.onReplyClick(item, commentPosition)
        }

        binding.ivActionSecondary.setOnClick {
            listener.onReplyLongClick(it, item, replyPosition, commentPosition)
        }
    }

    override fun unbind(binding: AdapterPostReplyV2Binding) {
        binding.tvContent.movementMethod = null
        binding.tvContent.clearClick()
        binding.viewItemPrimary.clearClick()
        binding.ivActionSecondary.clearClick()
    }

}
