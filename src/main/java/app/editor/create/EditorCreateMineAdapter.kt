/*
 * Shows the user's own editor creations in a RecyclerView list, each bound into an
 * AdapterEditorCreateV2MineBinding row. DiffCallback picks an identity key for each item and turns
 * field changes into a list of payload codes. bindItemWithPayloads reads those codes and reruns
 * only the matching bind helpers. Any other bind runs all three helpers through bindItem. Glide
 * loads the banner images through the RequestManager passed in.
 */
package app.editor.create

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.RequestManager
import com.talrotix.gpark.data.model.editor.EditorCreationShowInfo
import com.talrotix.gpark.databinding.AdapterEditorCreateV2MineBinding
import com.chad.library.adapter.base.module.LoadMoreModule as EditorItemMarker
import app.util2.DateUtils
import app.util2.NumberFormatter
import app.lifecycle2.setTextWithArgs as bindText
import app.lifecycle2.hide
import app.lifecycle2.setVisible
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.paging2.BindingAdapter
import app.paging2.binding
import app.paging2.BindingHolder
import app.resources.R
import app.image.Placeholders

/**
 * Rows are diffed by DiffCallback. The class also carries the EditorItemMarker interface, and the
 * same requestManager serves every banner load.
 */
class EditorCreateMineAdapter constructor(val requestManager: RequestManager) :
    BindingAdapter<EditorCreationShowInfo, AdapterEditorCreateV2MineBinding>(DiffCallback),
    EditorItemMarker {

    companion object {
        /**
         * The identity key comes from the old item. draftInfo wins first, then ugcInfo, then
         * cloudProject. The new item is read through the same field, so a change in kind compares
         * against null.
         */
        val DiffCallback = object : DiffUtil.ItemCallback<EditorCreationShowInfo>() {

            /**
             * 比较两项是否为同一项目
             * 如果有草稿信息，则比较草稿文件ID
             * 否则如果有UGC游戏信息，则比较UGC游戏ID
             * 否则如果有云端项目，则比较云端项目ID
             * 如果都没有，则认为相同
             *
             * @param oldItem 旧的编辑状态信息对象
             * @param newItem 新的编辑状态信息对象
             * @return 如果是同一对象返回true，否则返回false
             */
            override fun areItemsTheSame(
                oldItem: EditorCreationShowInfo,
                newItem: EditorCreationShowInfo
            ): Boolean {
                // 有草稿信息时比较草稿文件ID
                return if (oldItem.draftInfo != null) {
                    // For example, if the old item has draft fileId "a" and the new item has no
                    // draftInfo, "a" is compared with null and the result is false. If both drafts
                    // lack jsonConfig, null equals null and the result is true.
                    oldItem.draftInfo?.jsonConfig?.fileId == newItem.draftInfo?.jsonConfig?.fileId
                } else if (oldItem.ugcInfo != null) {
                    // 如果没有草稿信息，则比较UGC游戏ID
                    oldItem.ugcInfo?.id == newItem.ugcInfo?.id
                } else if (oldItem.cloudProject != null) {
                    oldItem.cloudProject?.id == newItem.cloudProject?.id
                } else {
                    // Two items that carry none of the three sources always count as the same
                    // item.
                    true
                }
            }

            /**
             * 比较两个编辑器创建项目显示信息对象是否相同
             * 
             * @param oldItem 旧的项目显示信息对象
             * @param newItem 新的项目显示信息对象
             * @return 如果返回false表示内容有变化，需要更新UI
             */
            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(
                oldItem: EditorCreationShowInfo,
                newItem: EditorCreationShowInfo
            ): Boolean {
                // Because this is false, DiffUtil treats every pair matched as the same item as
                // changed. It then asks getChangePayload for that pair.
                return false
            }

            /**
             * 获取变更载荷信息
             * 
             * @param oldItem 旧的项目显示信息
             * @param newItem 新的项目显示信息
             * @return 返回变更载荷列表，用于RecyclerView更新
             */
            override fun getChangePayload(
                oldItem: EditorCreationShowInfo,
                newItem: EditorCreationShowInfo
            ): Any? {
                // 创建一个载荷集合，用于收集变更信息
                val payloadSet = mutableListOf<Any>()
                
                // 检查云端状态是否有变化
                if (
                    oldItem.hasAvailableUgcGame() != newItem.hasAvailableUgcGame() ||
                    oldItem.hasLocalGame() != newItem.hasLocalGame()
                ) {
                    // The cloud code is added when either the available-UGC flag or the local-game
                    // flag differs between the two items.
                    payloadSet.add(PAYLOAD_CLOUD)
                }
                
                // 检查状态是否有变化
                if (oldItem.draftInfo?.auditStatusDesc != newItem.draftInfo?.auditStatusDesc ||
                    oldItem.isOnline != newItem.isOnline ||
                    oldItem.ugcInfo?.pvCount != newItem.ugcInfo?.pvCount
                ) {
                    // bindStatus also reads isOnline and ugcInfo.pvCount, so a change in those
                    // adds the status payload as well.
                    payloadSet.add(PAYLOAD_STATUS)
                }
                
                // 检查游戏信息是否有变化
                if (
                    oldItem.gameName != newItem.gameName ||
                    oldItem.showTime != newItem.showTime ||
                    oldItem.gameBanner != newItem.gameBanner ||
                    oldItem.isClouded() != newItem.isClouded()
                ) {
                    // bindGameInfo also sets the cloud icon from isClouded, so a change in
                    // isClouded adds the game payload as well.
                    payloadSet.add(PAYLOAD_GAME)
                }
                
                // 返回变更载荷列表
                return payloadSet
            }

        }

        /**
         * Payload标识符：云端状态
         */
        private const val PAYLOAD_CLOUD = 0x1

        /**
         * Payload标识符：审核状态
         */
        private const val PAYLOAD_STATUS = 0x2

        /**
         * Payload标识符：游戏信息
         */
        private const val PAYLOAD_GAME = 0x3
    }

    /**
     * 绑定项目信息到视图持有者
     * 
     * @param holder ViewBinding持有者
     * @param item 项目显示信息数据
     */
    override fun bindItem(
        holder: BindingHolder<AdapterEditorCreateV2MineBinding>,
        item: EditorCreationShowInfo
    ) {
        // A full bind runs cloud state, then status, then game info. Each helper writes views the
        // others do not touch, so this order only affects when the tracking event in
        // bindCloudState fires.
        bindCloudState(holder, item)
        bindStatus(holder, item)
        bindGameInfo(holder, item)
    }

    /**
     * 绑定包含载荷的项目信息
     * 用于局部更新列表项的特定部分
     * 
     * @param holder ViewBinding持有者
     * @param item 项目显示信息数据
     * @param payloads 需要更新的载荷集合
     */
    override fun bindItemWithPayloads(
        holder: BindingHolder<AdapterEditorCreateV2MineBinding>,
        item: EditorCreationShowInfo,
        payloads: List<Any>
    ) {
        // 遍历每个载荷项
        payloads.forEach {
            // 检查每个载荷并调用相应的绑定方法
            //如果第一个参数是payloads列表, 则遍历这个列表，
                //如果遇到子项目PAYLOAD_CLOUD, 则执行云端绑定
                //如果遇到子项目PAYLOAD_STATUS, 则执行状态绑定
                //如果遇到子项目PAYLOAD_GAME, 则执行游戏信息绑定
            if (it is List<*> && it.isNotEmpty()) {
                // Each payload built by getChangePayload is a list of codes. RecyclerView may hand
                // several such lists at once, and a repeated code reruns its helper. An empty list
                // rebinds nothing, and payload elements that are not lists are skipped.
                it.forEach { payload ->
                    when (payload) {
                        PAYLOAD_CLOUD -> bindCloudState(holder, item)
                        PAYLOAD_STATUS -> bindStatus(holder, item)
                        PAYLOAD_GAME -> bindGameInfo(holder, item)
                    }
                }
            }
        }
    }

    /**
     * 绑定审核状态信息
     * 
     * @param holder ViewBinding持有者
     * @param item 项目显示信息数据
     */
    private fun bindStatus(
        holder: BindingHolder<AdapterEditorCreateV2MineBinding>,
        item: EditorCreationShowInfo
    ) {
        // 根据项目是否已上线显示不同信息
        if (item.isOnline) {
            // 已上线项目显示浏览量
            holder.binding.metaText1.hide()
            // When an online item has no UGC info, neither text is shown.
            if (item.ugcInfo == null) {
                holder.binding.timeText.hide()
            } else {
                holder.binding.timeText.setVisible()
                // A missing pvCount is formatted as 0.
                holder.binding.timeText.text = NumberFormatter.formatCount(item.ugcInfo?.pvCount ?: 0L)
            }
        } else {
            // 未上线项目显示审核状态
            holder.binding.metaText1.setVisible()
            // Offline items show their audit status text in place of the view count.
            holder.binding.metaText1.text = item.getAuditStatus(context)
            holder.binding.timeText.hide()
        }
    }

    /**
     * 绑定游戏基本信息
     * 
     * @param holder ViewBinding持有者
     * @param item 项目显示信息数据
     */
    private fun bindGameInfo(
        holder: BindingHolder<AdapterEditorCreateV2MineBinding>,
        item: EditorCreationShowInfo
    ) {
        // 绑定游戏名称
        holder.binding.apply {
            // The title, edit time, banner and cloud icon are all refreshed here whenever the game
            // payload arrives.
            metaText.text = item.gameName
            // 绑定游戏时间信息
            metaText2.bindText(
                R.string.last_edited_at_time,
                DateUtils.formatDate(item.showTime)
            )
            // The label is filled even for a showTime of 0. It only becomes visible for positive
            // values, so an item with showTime 0 keeps it hidden.
            metaText2.setVisible(item.showTime > 0)
            // 加载游戏banner图片
            if (item.gameBanner?.startsWith("http") == true) {
                requestManager
                    .load(item.gameBanner)
                    .centerInside()
                    .into(avatarImage)
            } else {
                // Other banners get the default placeholder and skip Glide's memory cache, so each
                // bind does not reuse a decoded bitmap held in memory.
                requestManager
                    .load(item.gameBanner)
                    .placeholder(Placeholders.DEFAULT_BANNER)
                    .skipMemoryCache(true)
                    .centerInside()
                    .into(avatarImage)
            }
            // 根据是否已上云显示图标
            iconImage.setVisible(item.isClouded())
        }
    }

    /**
     * 绑定云端状态信息
     * 
     * @param holder ViewBinding持有者
     * @param item 项目显示信息数据
     */
    private fun bindCloudState(
        holder: BindingHolder<AdapterEditorCreateV2MineBinding>,
        item: EditorCreationShowInfo
    ) {
        // 绑定云端状态文本
        holder.binding.apply {
            // The label shows for items with a local game or items that exist only in the cloud.
            // Only-cloud items read "play now", and all others read "my creation".
            nameText.setVisible(item.hasLocalGame() || item.isOnlyCloud)
            nameText.setText(
                if (item.isOnlyCloud) {
                    R.string.adapter_community_play_now
                } else {
                    R.string.adapter_community_mycreation
                }
            )
        }
        if (item.isOnlyCloud) {
            // This event fires on every full bind and every cloud rebind of an only-cloud item,
            // not on a click.
            EventTracker.track(AnalyticsEvents.EVENT_COMMUNITY_TRYON_CLICK)
        }
    }

    override fun createBinding(
        parent: ViewGroup,
        viewType: Int
    ): AdapterEditorCreateV2MineBinding {
        // Each row inflates a fresh binding attached to the parent through the paging binding
        // helper.
        return parent.binding(AdapterEditorCreateV2MineBinding::inflate)
    }
}
