package editorlike

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.paging2.BasePagingBindingAdapter
import app.paging2.BindingViewHolder
import app.resources.AvatarOptions
import com.bumptech.glide.RequestManager
import com.talrotix.gpark.data.model.editor.UgcGameInfo
import com.talrotix.gpark.databinding.ItemEditorHomeDataListItemUgcBinding

/**
 * The liked UGC games: cover, name, author and avatar; onShow gets a game's id each time its cell
 * comes on screen.
 */
class EditorGameLikeAdapter(
    private val requestManager: RequestManager,
    private val onShow: (id: String) -> Unit
) : BasePagingBindingAdapter<UgcGameInfo.Games, ItemEditorHomeDataListItemUgcBinding>(DIFF_CALLBACK) {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        ItemEditorHomeDataListItemUgcBinding.inflate(inflater, parent, false)

    override fun convert(holder: BindingViewHolder<ItemEditorHomeDataListItemUgcBinding>, item: UgcGameInfo.Games, position: Int) {
        val binding = holder.binding
        binding.titleText.text = item.ugcGameName
        binding.nameText.text = item.userName
        requestManager.load(item.banner).placeholder(AvatarOptions.icon_placeholder).into(binding.cover)
        requestManager.load(item.userIcon).placeholder(AvatarOptions.icon_placeholder).into(binding.avatar)
    }

    override fun onViewAttachedToWindow(holder: BindingViewHolder<ItemEditorHomeDataListItemUgcBinding>) {
        super.onViewAttachedToWindow(holder)
        holder.bindingAdapterPosition.takeIf { it >= 0 }?.let { peek(it) }?.let { onShow(it.id) }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<UgcGameInfo.Games>() {
            override fun areItemsTheSame(oldItem: UgcGameInfo.Games, newItem: UgcGameInfo.Games) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: UgcGameInfo.Games, newItem: UgcGameInfo.Games) = oldItem == newItem
        }
    }
}
