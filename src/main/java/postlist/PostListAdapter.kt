package postlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.paging2.BasePagingBindingAdapter
import app.paging2.BindingViewHolder
import com.talrotix.gpark.data.model.post.PostList
import com.talrotix.gpark.databinding.ItemPostListBinding

/**
 * The posts of a game's circle: author, text, like count and opinion, comment count. The payload
 * "PAYLOAD_LIKE" rebinds only the opinion views.
 */
class PostListAdapter : BasePagingBindingAdapter<PostList, ItemPostListBinding>(DIFF) {

    private var onItemShow: ((View, Int) -> Unit)? = null

    /** [listener] gets the row's view and its position in the whole list (after the header) when it comes on screen. */
    fun setOnItemShowListener(listener: (View, Int) -> Unit) {
        onItemShow = listener
    }

    override fun onViewAttachedToWindow(holder: BindingViewHolder<ItemPostListBinding>) {
        super.onViewAttachedToWindow(holder)
        onItemShow?.invoke(holder.itemView, holder.absoluteAdapterPosition)
    }

    fun setOnItemChildClickListener(listener: (View, Int) -> Unit) = setOnChildClickListener(listener)

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        ItemPostListBinding.inflate(inflater, parent, false)

    override fun convert(holder: BindingViewHolder<ItemPostListBinding>, item: PostList, position: Int) {
        holder.binding.tvNickname.text = item.nickname
        holder.binding.tvContent.text = item.content
        holder.binding.tvCommentCount.text = (item.commentCount ?: 0L).toString()
        bindOpinion(holder.binding, item)
    }

    override fun convert(holder: BindingViewHolder<ItemPostListBinding>, item: PostList, position: Int, payloads: List<Any>) {
        if (payloads.contains(PAYLOAD_LIKE)) bindOpinion(holder.binding, item) else convert(holder, item, position)
    }

    private fun bindOpinion(binding: ItemPostListBinding, item: PostList) {
        binding.tvLikeCount.text = item.likeCount.toString()
        binding.llLike.isSelected = item.isLike
        binding.llDislike.isSelected = item.isUnlike
    }

    private companion object {
        const val PAYLOAD_LIKE = "PAYLOAD_LIKE"

        val DIFF = object : DiffUtil.ItemCallback<PostList>() {
            override fun areItemsTheSame(oldItem: PostList, newItem: PostList) = oldItem.postId == newItem.postId
            override fun areContentsTheSame(oldItem: PostList, newItem: PostList) = oldItem == newItem
        }
    }
}
