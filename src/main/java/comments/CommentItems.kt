package comments

import androidx.annotation.ColorInt
import androidx.core.view.isVisible
import app.core.ViewBindingItem
import app.resources.R
import app.util2.DateUtils
import app.util2.NumberFormatter
import com.airbnb.epoxy.ModelCollector
import com.talrotix.gpark.data.model.post.PostComment
import com.talrotix.gpark.data.model.post.PostReply
import com.talrotix.gpark.databinding.ItemGameReplyBinding
import com.talrotix.gpark.databinding.ItemUgcCommentBinding
import com.talrotix.gpark.databinding.ItemUgcCommentExpandBinding
import com.talrotix.gpark.databinding.ItemUgcCommentLoadingBinding
import interaction.InteractionListener

/** A comment of a game's comment list: author, text, time, likes, first picture, reply count. */
data class GameCommentItem(
    val comment: PostComment,
    val position: Int,
    val authorMaxWidth: Int,
    val showGap: Boolean,
    val callback: InteractionListener,
) : ViewBindingItem<ItemUgcCommentBinding>(R.layout.item_ugc_comment) {

    override fun onBind(binding: ItemUgcCommentBinding) {
        imageLoader(binding).load(comment.avatar).circleCrop().into(binding.avatarImage)
        binding.nicknameText.maxWidth = authorMaxWidth
        binding.nicknameText.text = comment.nickname
        binding.contentText.text = comment.content
        binding.timeText.text = DateUtils.formatDate(comment.commentTime)
        binding.likeCountText.text = NumberFormatter.format(comment.likeCount)
        binding.likeCountText.isSelected = comment.isLike
        binding.replyCountText.text = NumberFormatter.format(comment.replyCount)
        binding.divider.isVisible = showGap
        val image = comment.mediaList?.firstOrNull { it.isImage }
        binding.cardView.isVisible = image != null
        if (image != null) imageLoader(binding).load(image.resourceValue).into(binding.firstImage)
        binding.cardView.setOnClickListener { callback.onImageClick(comment.mediaList, 0) }
        binding.avatarImage.setOnClickListener { callback.onUserClick(comment.uid) }
        binding.nicknameText.setOnClickListener { callback.onUserClick(comment.uid) }
        binding.likeCountText.setOnClickListener { callback.onCommentLike(comment, position) }
        binding.replyCountText.setOnClickListener { callback.onCommentReply(comment, position) }
        binding.root.setOnClickListener { callback.onCommentClick(); callback.onCommentReply(comment, position) }
        binding.root.setOnLongClickListener { callback.onCommentReport(comment, position); true }
    }
}

/** A reply under comment [parentIndex]; author replies ([authorReply]) show first. */
data class GameReplyItem(
    val reply: PostReply,
    val parentIndex: Int,
    val position: Int,
    val authorReply: Boolean,
    @ColorInt val color: Int,
    val replyMaxWidth: Int,
    val showEnd: Boolean,
    val callback: InteractionListener,
) : ViewBindingItem<ItemGameReplyBinding>(R.layout.item_game_reply) {

    override fun onBind(binding: ItemGameReplyBinding) {
        imageLoader(binding).load(reply.avatar).circleCrop().into(binding.avatarImage)
        binding.textOne.maxWidth = replyMaxWidth
        binding.textOne.text = reply.nickname
        // The reply names whom it answers, in the secondary colour.
        binding.textTwo.isVisible = !reply.replyName.isNullOrEmpty()
        binding.textTwo.text = reply.replyName
        binding.textTwo.setTextColor(color)
        binding.expandableText.text = reply.content
        binding.textThree.text = DateUtils.formatDate(reply.replyTime)
        binding.textFour.text = NumberFormatter.format(reply.likeCount)
        binding.textFour.isSelected = reply.isLike
        binding.textFive.isVisible = callback.isReplyOwner(reply.uid)
        binding.divider.isVisible = showEnd
        binding.avatarImage.setOnClickListener { callback.onUserClick(reply.uid) }
        binding.textFour.setOnClickListener { callback.onReplyLike(reply, parentIndex, position, authorReply) }
        binding.root.setOnClickListener { callback.onReplyReply(reply, parentIndex) }
        binding.root.setOnLongClickListener { callback.onReplyReport(reply, position, parentIndex, authorReply); true }
    }
}

/** Under a comment: "more replies" while some are unseen, else "collapse" once it is open. */
data class GameReplyButtonItem(
    val comment: PostComment,
    val position: Int,
    val callback: InteractionListener,
) : ViewBindingItem<ItemUgcCommentExpandBinding>(R.layout.item_ugc_comment_expand) {

    override fun onBind(binding: ItemUgcCommentExpandBinding) {
        binding.expandText.isVisible = comment.canShowExpand
        binding.expandText.setOnClickListener { callback.onCommentDelete(comment, position) }
        binding.actionText.isVisible = comment.canShowCollapse
        binding.actionText.setOnClickListener { callback.onCommentOperation(comment, position) }
    }
}

/** Replies of a comment on their way. */
data class GameReplyLoadingItem(val comment: PostComment) :
    ViewBindingItem<ItemUgcCommentLoadingBinding>(R.layout.item_ugc_comment_loading)

fun ModelCollector.createComment(showGap: Boolean, eventLocation: Int, it: PostComment, authorMaxWidth: Int, callback: InteractionListener) =
    add(GameCommentItem(it, eventLocation, authorMaxWidth, showGap, callback).id("GameComment-${it.commentId}"))

fun ModelCollector.createReply(
    it: PostReply,
    parentIndex: Int,
    authorReply: Boolean,
    @ColorInt color: Int,
    replyMaxWidth: Int,
    callback: InteractionListener,
    showEnd: Boolean,
    eventLocation: Int,
) = add(GameReplyItem(it, parentIndex, eventLocation, authorReply, color, replyMaxWidth, showEnd, callback).id("GameReply-${it.replyId}"))

fun ModelCollector.createReplyButton(it: PostComment, eventLocation: Int, callback: InteractionListener) =
    add(GameReplyButtonItem(it, eventLocation, callback).id("GameReplyButton-${it.commentId}"))

fun ModelCollector.createReplyLoading(it: PostComment) = add(GameReplyLoadingItem(it).id("GameReplyLoading-${it.commentId}"))
