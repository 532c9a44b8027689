package com.talrotix.gpark.data.model.im

import com.ly123.tes.mgs.quavonia.model.Message
import com.ly123.tes.mgs.quavonia.model.LoadDirection

/**
 * 本地聊天记录信息
 *
 * @property eldestMessage  上一页的messages 最老的一条消息
 * @property newestMessage  上一页的messages 最新的一条消息
 * @property reqCount  请求的本地消息数量
 * @property direction  新老消息拉取方向
 * @property adapterCount  adapter 的count
 * @property isClickUnread  是否是 点击了未读消息的分割线
 * @property mHasMoreLocalMessagesDown  是否还有更多的本地消息
 * @property finalCount  第一次进查询历史消息的 count
 * @property scrollMode  滑动方式
 * @property getHistoryCount  获取历史消息的计数
 */
data class LocalMessageInfo(
    var eldestMessage: Message?,
    var newestMessage: Message?,
    var reqCount: Int,
    var direction: LoadDirection,
    var adapterCount: Int,
    var isClickUnread: Boolean = false,
    var mHasMoreLocalMessagesDown: Boolean,
    var finalCount: Int,
    var scrollMode: Int,
    var getHistoryCount: Int = 0,
    var isSuccess: Boolean = false,
    var isClean: Boolean = false
)
