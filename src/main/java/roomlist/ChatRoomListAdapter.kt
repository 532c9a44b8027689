package roomlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.paging2.watchShownRows
import app.paging2.BaseQuickBindingAdapter
import app.paging2.BindingHolder
import app.room.RoomItemBinder
import app.util2.DensityUtil
import com.bumptech.glide.RequestManager
import com.chad.library.adapter.base.module.LoadMoreModule
import com.talrotix.gpark.data.model.room.ChatRoomInfo
import com.talrotix.gpark.databinding.AdapterItemRoomBinding

/**
 * Room cards (cover, title, players, style, tag, member avatars) with a load-more footer.
 * [matchParent] lets a card fill its grid cell instead of taking the fixed card width.
 */
class ChatRoomListAdapter(
    private val glide: RequestManager,
    private val matchParent: Boolean,
) : BaseQuickBindingAdapter<ChatRoomInfo, AdapterItemRoomBinding>(), LoadMoreModule {

    private var onItemVisible: ((ChatRoomInfo, Int) -> Unit)? = null

    override fun createBinding(parent: ViewGroup, viewType: Int) =
        AdapterItemRoomBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun convert(holder: BindingHolder<AdapterItemRoomBinding>, item: ChatRoomInfo) {
        val view = holder.binding
        val itemWidth = if (matchParent) {
            view.root.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            DensityUtil.screenWidth(context) / 2
        } else {
            RoomItemBinder.getItemWidth().also { view.root.layoutParams.width = it }
        }
        RoomItemBinder.bindCover(glide, view, item)
        RoomItemBinder.bindTitle(DensityUtil.isPad(context), itemWidth, context, view, item)
        RoomItemBinder.bindPlayerCount(context, view, item)
        RoomItemBinder.bindStyle(view, item)
        RoomItemBinder.bindTag(context, view, item)
        RoomItemBinder.bindAvatars(glide, view, item)
    }

    /** Shows [rooms] (the whole list so far) unless the owner's view is already gone. */
    fun setData(lifecycle: Lifecycle, rooms: List<ChatRoomInfo>?, isRefresh: Boolean = false) {
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) return
        if (isRefresh) recyclerViewOrNull?.scrollToPosition(0)
        setList(rooms)
    }

    /** Opens the footer for more pages again after a refresh. */
    fun resetLoadMore() {
        loadMoreModule.isEnableLoadMore = true
        loadMoreModule.loadMoreComplete()
    }

    fun setOnItemVisibleListener(listener: (ChatRoomInfo, Int) -> Unit) {
        onItemVisible = listener
    }

    // Told by the list, not by onViewAttachedToWindow: the load-more footer's holder is a plain BaseViewHolder, no BindingHolder.
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        watchShownRows(recyclerView) { item, position -> onItemVisible?.invoke(item, position) }
    }
}
