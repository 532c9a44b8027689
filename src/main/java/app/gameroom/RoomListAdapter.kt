/*
 * Binds each game room row. The icon background cycles through three avatar backgrounds by row
 * position, the text shows occupancy as members/limit, and a nested eight-column grid lists the
 * members through a new RoomMemberAdapter on every bind.
 */
package app.gameroom

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.paging2.BaseQuickBindingAdapter
import app.paging2.BindingHolder
import app.resources.AvatarOptions
import com.chad.library.adapter.base.module.LoadMoreModule
import com.talrotix.gpark.data.model.GameRoomDetail
import com.talrotix.gpark.databinding.ItemDetailRoomListBinding

class RoomListAdapter : BaseQuickBindingAdapter<GameRoomDetail, ItemDetailRoomListBinding>(), LoadMoreModule {

    override fun convert(holder: BindingHolder<ItemDetailRoomListBinding>, item: GameRoomDetail) {
        val position = holder.layoutPosition
        holder.binding.roomIcon.setBackgroundResource(backgroundForPosition(position))
        holder.binding.textView.text = "${item.number}/${item.limitNumber}"
        // The text is enabled only while the room has a free place: 3/4 gives enabled and 4/4
        // gives disabled.
        holder.binding.metaText.isEnabled = item.number < item.limitNumber
        holder.binding.recyclerView.layoutManager = GridLayoutManager(context, 8)
        RoomMemberAdapter().also { adapter ->
            holder.binding.recyclerView.adapter = adapter
            adapter.setList(item.members)
        }
    }

    /**
     * Row 4 gives 4 % 3 = 1, the secondary background. The else branch is reached only for a
     * negative position such as -1, because Kotlin's % keeps the sign, so -1 % 3 is -1.
     */
    private fun backgroundForPosition(position: Int) =
        when (position % 3) {
            0 -> AvatarOptions.BG_PRIMARY
            1 -> AvatarOptions.BG_SECONDARY
            2 -> AvatarOptions.BG_TERTIARY
            else -> AvatarOptions.BG_PRIMARY
        }

    override fun createBinding(parent: ViewGroup, viewType: Int) =
        ItemDetailRoomListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
}
