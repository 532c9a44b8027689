/*
 * Shows a horizontal strip of operation entries. convert turns the item into its operation list,
 * builds a FlywheelAdapter whose item width comes from calcItemWidth, restores any scroll state
 * saved under the "flywheel" key, and fills the adapter. onViewRecycled saves the layout manager
 * state under that same key, so the strip returns to its previous offset when it is bound again.
 * Item events log show and click analytics of type "flywheel", and clicks forward the entry to the
 * listener with source "kol_fly_wheel" and request code 7801.
 */
package app.creator.adapter

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talrotix.gpark.data.model.UniJumpConfig
import com.talrotix.gpark.data.model.creator.CreatorMultiInfo
import com.talrotix.gpark.data.model.creator.CreatorOperationListInfo
import adapters.FlywheelAdapter
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import creatorpage.CreatorListener
import app.lifecycle2.dp
import app.viewutil.dpToPx
import extensions.isLandscape
import app.lifecycle2.screenWidth
import app.lifecycle2.setLeftPadding
import provider.ItemProvider
import app.resources.MainResourceIds
import com.talrotix.gpark.R
import kotlin.math.ceil

class CreatorFlywheelItem(
    private val requestManager: RequestManager,
    private val listener: CreatorListener?
) : ItemProvider<CreatorMultiInfo>() {

    private val itemType = R.layout.item_creator_flywheel_layout
    private val maxCount = 10

    override fun getItemViewType(): Int = itemType
    override fun getMaxCount(): Int = maxCount
    override fun onViewRecycled(holder: BaseViewHolder) {
        // Saving under the "flywheel" key lets convert restore the same scroll offset when this
        // row is bound again.
        holder.getViewOrNull<RecyclerView>(R.id.recyclerId)?.let { recyclerView ->
            recyclerView.layoutManager?.onSaveInstanceState()?.let { state ->
                listener?.saveRecyclerState("flywheel", state)
            }
        }
        super.onViewRecycled(holder)
    }
    // 根据屏幕宽度计算每个项目的宽度
    private fun calcItemWidth(holder: BaseViewHolder): Int {
        // Landscape uses a fixed 64dp; portrait fits 4.6 items after subtracting five 16dp margins
        // (the ceiling of 4.6). At 1080px and 3x density: 1080 - 5 * 48 = 840, and 840 / 4.6
        // truncates to 182.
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

    override fun convert(holder: BaseViewHolder, item: CreatorMultiInfo) {
        val creatorOperationListInfo = item.toOperationListInfo()

        // 创建适配器
        val adapter = createAdapter(holder, creatorOperationListInfo)
        val recyclerView = holder.getView<RecyclerView>(R.id.recyclerId)

        // 恢复滚动状态
        listener?.restoreRecyclerState("flywheel")?.let { state ->
            recyclerView.layoutManager?.onRestoreInstanceState(state)
        }

        // 设置内边距和适配器
        recyclerView.setLeftPadding(dp(16))

        recyclerView.adapter = adapter

        adapter.setNewData(creatorOperationListInfo.operationList)
    }

    // 创建适配器
    fun createAdapter(
        holder: BaseViewHolder,
        creatorOperationListInfo: CreatorOperationListInfo,
    ): FlywheelAdapter {
        // The width is computed on every bind, so an orientation change picks the landscape or
        // portrait branch the next time the row binds.
        val itemWidth = calcItemWidth(holder)

        val adapter = FlywheelAdapter(
            creatorOperationListInfo.operationList.toMutableList(),
            itemWidth,
            requestManager
        )

        // The adapter's item callback is routed to show logging, while jumps come from the child
        // clicks below.
        adapter.setOnItemClick { config, _ ->
            onFlywheelShown(config)
        }

        adapter.setOnItemChildClick { _, _, position ->
            onFlywheelClick(adapter, position)
        }

        return adapter
    }

    private fun onFlywheelShown(config: UniJumpConfig) {
        EventTracker.trackPairs(
            AnalyticsEvents.Event_AvatarPopShow,
            "operation_id" to "${config.id}",
            "title" to config.title.toString(),
            "type" to "flywheel",
        )
    }

    private fun onFlywheelClick(adapter: FlywheelAdapter, position: Int) {
        // The entry is read from the adapter by the clicked position, so it reflects the adapter's
        // current data.
        val config = adapter.getItem(position)
        EventTracker.trackPairs(
            AnalyticsEvents.Event_AvatarPopClick,
            "operation_id" to "${config.id}",
            "title" to config.title.toString(),
            "type" to "flywheel",
        )
        // Every click logs and forwards the entry with source "kol_fly_wheel" and code 7801;
        // jumpType 20 also triggers onJumpType20Click.
        listener?.onJumpConfigClick(config, "kol_fly_wheel", REQUEST_CODE_FLYWHEEL_JUMP)
        // 跳转类型为20时额外通知监听者
        if (config.jumpType == 20) {
            listener?.onJumpType20Click()
        }
    }

    companion object {
        private const val REQUEST_CODE_FLYWHEEL_JUMP = 7801
    }
}
