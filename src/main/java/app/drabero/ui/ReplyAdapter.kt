package app.drabero.ui

import android.view.View
import androidx.core.view.isVisible
import app.cache.local.ReviewReportCache
import app.resources.AvatarOptions
import app.util2.DateUtils
import com.bumptech.glide.RequestManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.drabero.AppraiseReply
import com.talrotix.gpark.databinding.ItemGameReplyBinding

/**
 * The replies under one review (GameAppraiseItemDelegate): author, text, time and likes; a reply
 * reported in [shieldScope] is hidden, and its like toggle goes to [replyInputListener].
 */
class ReplyAdapter(
    private val requestManager: RequestManager,
    private val shieldScope: String,
    private val shieldManager: ReviewReportCache,
    private val currentUserId: String,
    private val authorId: String,
    private val isDarkMode: Boolean,
    private val replyInputListener: ReplyInputListener,
) : BaseQuickAdapter<AppraiseReply, BaseViewHolder>(R.layout.item_game_reply) {

    interface ReplyInputListener {
        fun onReplyInput(replyTo: String, showInputView: Boolean)
    }

    override fun convert(holder: BaseViewHolder, item: AppraiseReply) {
        val binding = ItemGameReplyBinding.bind(holder.itemView)
        binding.root.visibility =
            if (shieldManager.isReported(shieldScope, item.replyId)) View.GONE else View.VISIBLE
        requestManager.load(item.avatar).placeholder(AvatarOptions.icAvatarDefault).into(binding.avatarImage)
        binding.textOne.text = item.nickname
        binding.textTwo.isVisible = !item.replyName.isNullOrEmpty()
        binding.textTwo.text = item.replyName
        binding.expandableText.text = item.content
        binding.textThree.text = DateUtils.formatTime(item.replyTime)
        binding.textFour.text = item.likeCount.toString()
        binding.textFive.isVisible = item.uid == authorId
        val liked = item.opinion == AppraiseReply.OPTION_LIKE
        binding.imageOne.setImageResource(if (liked) AvatarOptions.icLiked else AvatarOptions.icUnliked)
        binding.imageOne.setOnClickListener { replyInputListener.onReplyInput(item.replyId, !liked) }
    }
}
