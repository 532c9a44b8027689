/*
 * Binds each GameAppraiseData review into an ItemDrabeRoBinding row: the avatar through the
 * injected Glide RequestManager, plus name, like count and state, content, formatted time, score
 * and official badge. Taps on the content icon and the like icon are forwarded to nullable
 * listener properties. The first display of an item is forwarded the same way. The host must set
 * these listeners before rows are bound, or those events are dropped.
 */
package app.drabero.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.bumptech.glide.RequestManager
import com.talrotix.gpark.data.model.drabero.GameAppraiseData
import com.talrotix.gpark.databinding.ItemDrabeRoBinding
import app.paging2.BaseBindingAdapter
import app.paging2.BindingViewHolder
import app.resources.AvatarOptions
import app.resources.ColorRes
import app.lifecycle2.setTextColorRes
import app.lifecycle2.setOnAntiViolenceClickListener
import app.util2.DateUtils
import app.logging.Logger2

class DrabeRoAdapter(
    private val requestManager: RequestManager
) : BaseBindingAdapter<GameAppraiseData, ItemDrabeRoBinding>() {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        ItemDrabeRoBinding.inflate(LayoutInflater.from(context), parent, false)


    /**
     * Runs on every bind, so it resets all visibility, text and click handlers here for recycled
     * views instead of relying on earlier state.
     */
    override fun convert(holder: BindingViewHolder<ItemDrabeRoBinding>, item: GameAppraiseData, position: Int) {
        val binding = holder.binding
        item.isShow = true
        binding.textFour.visibility = View.VISIBLE
        binding.root.background = ContextCompat.getDrawable(context, AvatarOptions.review_item_background)

        requestManager.load(item.avatar).placeholder(AvatarOptions.avatar_placeholder).into(binding.avatarImage)
        binding.textTwo.text = item.nickname
        binding.textThree.text = item.likeCount.toString()
        updateLikeUI(binding, item.isLike)

        binding.expandableText.text = item.content
        binding.textFive.text = DateUtils.formatTime(item.commentTime)

        binding.imageThree.visibility = View.VISIBLE
        binding.ratingBarOne.rating = item.score.toFloat()
        binding.imageThree.setOnAntiViolenceClickListener {
            onContentClickListener?.invoke(binding.imageThree, item)
        }

        // A tap flips only the icon and count colour, based on the current item.isLike. This
        // handler does not change item.isLike or likeCount, so a later bind redraws from whatever
        // item.isLike holds at that time.
        binding.imageOne.setOnAntiViolenceClickListener {
            updateLikeUI(binding, !item.isLike)
            onLikeClickListener?.invoke(binding.imageOne, item)
        }

        val canSend = !item.isSendEvent && item.isShow  // 确保列表已经展示到 UI 上
        Logger2.log("canSend=$canSend  item.isSendEvent=${item.isSendEvent} item.isShow=${item.isShow}")
        Logger2.log("canSend=$canSend  content= ${item.content}")
        // isSendEvent is set before the callback, so a later bind of the same item object does not
        // report its comment id again. A different item object with isSendEvent false reports
        // again.
        if (canSend) {
            item.isSendEvent = true
            onCommentShownListener?.invoke(item.commentId)
        }
        binding.imageTwo.visibility = if (item.isOfficial) View.VISIBLE else View.GONE
    }

    var onContentClickListener: ((View, GameAppraiseData) -> Unit)? = null
    var onLikeClickListener: ((View, GameAppraiseData) -> Unit)? = null
    /**
     * Receives the item's commentId, at most once per item object, from convert.
     */
    var onCommentShownListener: ((String) -> Unit)? = null

    private fun updateLikeUI(
        binding: ItemDrabeRoBinding,
        isLiked: Boolean
    ) {
        // Only the icon and the like-count text colour change here; convert sets the count text
        // itself.
        if (isLiked) {
            //选中状态
            binding.imageOne.setImageResource(AvatarOptions.icon_like_selected)
            binding.textThree.setTextColorRes(ColorRes.like_selected)
        } else {
            //未选中状态
            binding.imageOne.setImageResource(AvatarOptions.icon_like_unselected)
            binding.textThree.setTextColorRes(ColorRes.like_unselected)
        }
    }
}
