package postdetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.paging2.BindingViewHolder
import app.util2.NumberFormatter
import com.bumptech.glide.RequestManager
import com.talrotix.gpark.data.model.post.PostCommentBean
import com.talrotix.gpark.databinding.ItemPostCommentBinding

/**
 * The comments of a circle post, page by page. A tap on a view named by [setClickIds] goes to the
 * item click listener with that view; a tap elsewhere on the row goes to the child click listener.
 */
class CommentAdapter(private val requestManager: RequestManager) :
    PagingDataAdapter<PostCommentBean, BindingViewHolder<ItemPostCommentBinding>>(DIFF) {

    private var clickIds = IntArray(0)
    private var onItemClick: ((View, Int) -> Unit)? = null
    private var onItemChildClick: ((View, Int) -> Unit)? = null

    fun setClickIds(ids: IntArray) {
        clickIds = ids
    }

    fun setOnItemClickListener(listener: (View, Int) -> Unit) {
        onItemClick = listener
    }

    fun setOnItemChildClickListener(listener: (View, Int) -> Unit) {
        onItemChildClick = listener
    }

    fun getItemOrNull(position: Int): PostCommentBean? = if (position in 0 until itemCount) peek(position) else null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ItemPostCommentBinding> {
        val holder = BindingViewHolder(ItemPostCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        clickIds.distinct().forEach { id ->
            holder.itemView.findViewById<View>(id)?.setOnClickListener { view ->
                holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { onItemClick?.invoke(view, it) }
            }
        }
        holder.itemView.setOnClickListener { view ->
            holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { onItemChildClick?.invoke(view, it) }
        }
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemPostCommentBinding>, position: Int) {
        val item = getItem(position) ?: return
        holder.binding.tvNickname.text = item.nickname
        holder.binding.tvContent.text = item.content
        holder.binding.tvLikeCount.text = NumberFormatter.format(item.likeCount)
        holder.binding.tvLikeCount.isSelected = item.opinion == PostCommentBean.IS_LIKE
        holder.binding.tvUnlike.isSelected = item.opinion == 2
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<PostCommentBean>() {
            override fun areItemsTheSame(oldItem: PostCommentBean, newItem: PostCommentBean) = oldItem.commentId == newItem.commentId
            override fun areContentsTheSame(oldItem: PostCommentBean, newItem: PostCommentBean) = oldItem == newItem
        }
    }
}
