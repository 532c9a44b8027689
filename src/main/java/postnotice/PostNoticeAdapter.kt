package postnotice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import app.paging2.BindingViewHolder
import app.resources.AvatarOptions
import app.util2.DateUtils
import com.bumptech.glide.Glide
import com.talrotix.gpark.data.model.post.PostNotice
import com.talrotix.gpark.databinding.AdapterEditorNoticeBinding

/**
 * The post notices: the sender's avatar, the notice text and its time, in the notice row
 * (adapter_editor_notice); a tap and a long press hand the row and its position on.
 */
class PostNoticeAdapter : PagingDataAdapter<PostNotice.Notice, BindingViewHolder<AdapterEditorNoticeBinding>>(DIFF_CALLBACK) {

    private var onItemClick: ((View, Int) -> Unit)? = null
    private var onItemLongClick: ((View, Int) -> Unit)? = null

    fun setOnItemClickListener(listener: (View, Int) -> Unit) {
        onItemClick = listener
    }

    fun setOnItemLongClickListener(listener: (View, Int) -> Unit) {
        onItemLongClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<AdapterEditorNoticeBinding> {
        val holder = BindingViewHolder(AdapterEditorNoticeBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        holder.itemView.setOnClickListener { view ->
            holder.bindingAdapterPosition.takeIf { it >= 0 }?.let { onItemClick?.invoke(view, it) }
        }
        holder.itemView.setOnLongClickListener { view ->
            holder.bindingAdapterPosition.takeIf { it >= 0 }?.let { onItemLongClick?.invoke(view, it) }
            true
        }
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder<AdapterEditorNoticeBinding>, position: Int) {
        val item = getItem(position) ?: return
        val binding = holder.binding
        binding.titleText.text = item.content
        binding.subtitleText.text = DateUtils.formatHourMinuteDate(item.sendTimeLong)
        Glide.with(binding.icon).load(item.postItem?.avatar).placeholder(AvatarOptions.icon_placeholder)
            .into(binding.icon)
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PostNotice.Notice>() {
            override fun areItemsTheSame(oldItem: PostNotice.Notice, newItem: PostNotice.Notice) =
                oldItem.sendTimeLong == newItem.sendTimeLong && oldItem.notifyType == newItem.notifyType &&
                    oldItem.postItem?.postId == newItem.postItem?.postId

            override fun areContentsTheSame(oldItem: PostNotice.Notice, newItem: PostNotice.Notice) = oldItem == newItem
        }
    }
}
