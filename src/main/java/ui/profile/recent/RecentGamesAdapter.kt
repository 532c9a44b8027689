package ui.profile.recent

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.paging2.BasePagingBindingAdapter
import app.paging2.BindingViewHolder
import com.bumptech.glide.RequestManager
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.profile.recent.GameEntity
import com.talrotix.gpark.databinding.ItemProfileTabRecentBinding
import com.talrotix.gpark.function.analytics.resid.ResIdBean

/**
 * The profile's recently played games, one row each: icon, name and maker. [resIdOf] names the
 * source a row's game is opened with (the page opens it with the same function).
 */
class RecentGamesAdapter(
    private val glide: RequestManager,
    val resIdOf: (String) -> ResIdBean,
) : BasePagingBindingAdapter<GameEntity, ItemProfileTabRecentBinding>(DIFF) {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        ItemProfileTabRecentBinding.inflate(inflater, parent, false)

    override fun convert(holder: BindingViewHolder<ItemProfileTabRecentBinding>, item: GameEntity, position: Int) {
        with(holder.binding) {
            glide.load(item.iconUrl).placeholder(R.drawable.icon_default_avatar).into(shapeImage)
            recentFirstText.text = item.name
            recentSecondText.text = item.developerNickname
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<GameEntity>() {
            override fun areItemsTheSame(oldItem: GameEntity, newItem: GameEntity) = oldItem.gameId == newItem.gameId
            override fun areContentsTheSame(oldItem: GameEntity, newItem: GameEntity) =
                oldItem.name == newItem.name && oldItem.iconUrl == newItem.iconUrl && oldItem.lastPlayTime == newItem.lastPlayTime
        }
    }
}
