/*
 * Fills the titled creator row with followed creators. bindContent converts the item, sets a 16dp
 * left padding, installs a FollowedCreatorAdapter whose item width comes from calcItemWidth,
 * restores scroll state saved under "FollowedCreator" and loads userList. onViewRecycled saves
 * that state under the same key. Item show events log EVENT_FOLLOW_CREATOR_SHOW with the creator's
 * uuid, item child clicks open the creator through listener.onCreatorClick with source
 * "tab_followed", and the header click reports the row's rvType to the listener.
 */
package app.creator.adapter

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talrotix.gpark.data.model.creator.CreatorMultiInfo
import com.talrotix.gpark.data.model.creator.FollowedCreatorListInfo
import com.talrotix.gpark.data.model.creator.KolCreatorInfo
import adapters.FollowedCreatorAdapter
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import creatorpage.CreatorListener
import app.viewutil.dpToPx
import extensions.isLandscape
import app.lifecycle2.screenWidth
import app.lifecycle2.setLeftPadding
import com.talrotix.gpark.R
import kotlin.math.ceil

class FollowedCreatorItem(
    requestManager: RequestManager,
    listener: CreatorListener?,
) : CreatorBaseItem(requestManager, listener) {
    private val maxCount = 20

    override fun getMaxCount(): Int = maxCount

    override fun onViewRecycled(holder: BaseViewHolder) {
        // The state is saved under "FollowedCreator", the same key that bindContent restores from.
        holder.getViewOrNull<RecyclerView>(R.id.recyclerId)?.let { recyclerView ->
            recyclerView.layoutManager?.onSaveInstanceState()?.let { state ->
                listener?.saveRecyclerState("FollowedCreator", state)
            }
        }
        super.onViewRecycled(holder)
    }

    override fun bindContent(holder: BaseViewHolder, item: CreatorMultiInfo) {
        val followInfo = item.toFollowedCreatorListInfo()

        val recyclerView = holder.getView<RecyclerView>(R.id.recyclerId)
        recyclerView.setLeftPadding(holder.dpToPx(16))

        // A new adapter is built on every bind, with item widths taken from calcItemWidth.
        val adapter = createAdapter(holder, followInfo)
        recyclerView.adapter = adapter

        // 恢复滚动状态
        listener?.restoreRecyclerState("FollowedCreator")?.let { state ->
            recyclerView.layoutManager?.onRestoreInstanceState(state)
        }

        adapter.setNewData(followInfo.userList)
    }

    /**
     * The header click reports only the row's rvType, and the listener decides what to open.
     */
    override fun onClickAction(holder: BaseViewHolder, item: CreatorMultiInfo) {
        listener?.onRvTypeClick(item.rvType)
    }

    // 根据屏幕宽度计算每个项目的宽度
    fun calcItemWidth(holder: BaseViewHolder): Int {
        // Same formula as the flywheel row: 64dp in landscape, otherwise the screen width minus
        // five 16dp margins, divided by 4.6.
        return if (holder.isLandscape()) {
            holder.dpToPx(64)
        } else {
            val sideMargin = holder.dpToPx(16)
            val multiplier = 4.6F
            val totalMargin = ceil(multiplier).toInt() * sideMargin
            val availableWidth = holder.screenWidth() - totalMargin
            (availableWidth / multiplier).toInt()
        }
    }

    // 创建适配器
    fun createAdapter(holder: BaseViewHolder, followInfo: FollowedCreatorListInfo): FollowedCreatorAdapter {
        val itemWidth = calcItemWidth(holder)
        val adapter = FollowedCreatorAdapter(
            followInfo.userList.toMutableList(),
            itemWidth,
            requestManager
        )

        // Show events log the creator's uuid with type "tab_followed".
        adapter.setOnItemShowListener { info, _ ->
            trackFollowShow(info)
        }

        // 处理用户点击
        adapter.setOnItemChildClick { _, _, position ->
            onUserClick(adapter, position)
        }

        return adapter
    }

    private fun trackFollowShow(info: KolCreatorInfo) {
        EventTracker.trackPairs(
            AnalyticsEvents.EVENT_FOLLOW_CREATOR_SHOW,
            "userid" to info.uuid,
            "type" to "tab_followed",
        )
    }

    private fun onUserClick(adapter: FollowedCreatorAdapter, position: Int) {
        // The creator is looked up from the adapter by position and opened by uuid with source
        // "tab_followed".
        val item = adapter.getItem(position)
        listener?.onCreatorClick(item.uuid, "tab_followed")
    }

    companion object
}
