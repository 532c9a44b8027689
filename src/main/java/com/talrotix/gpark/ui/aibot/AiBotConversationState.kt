/*
 * Holds the Mavericks state for the AI bot conversation screen: launch arguments, bot info,
 * message and greeting lists, the async status of refresh, load-more and conversation-list
 * requests, follow data and colors. As a data class, each update is a copy with changed fields.
 * The secondary constructor lets the initial state be built from the fragment arguments alone.
 */
package com.talrotix.gpark.ui.aibot

import android.graphics.Color
import com.airbnb.mvrx.MavericksState
import com.talrotix.gpark.BuildConfig
import com.talrotix.gpark.data.model.aibot.BotInfo
import com.talrotix.gpark.data.model.entity.AIConversationEntity
import com.talrotix.gpark.data.model.entity.AIMessageEntity
import app.model.text.LoadEnd
import util.CollectionUtils
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized

/**
 * Every field except args has a default: async fields start Uninitialized, lists start empty and
 * colors start black. url is BuildConfig.BASE_URL followed by the message path, so it varies with
 * the build's base URL.
 */
data class AiBotConversationState(
    val args: AiBotConversationFragmentArgs,
    val pagNum: Int = 0,
    val botInfo: BotInfo? = null,
    val list: List<AIMessageEntity> = CollectionUtils.emptyList(),
    val refresh: Async<List<AIMessageEntity>> = Uninitialized,
    val loadMore: Async<LoadEnd> = Uninitialized,
    val conversationList: Async<List<AIConversationEntity>> = Uninitialized,
    val viewStatus: Int = 0,
    val isFollow: Boolean = false,
    val followCount: Long = 0,
    val isLoadMoreEnd: Boolean = false,
    val url: String = "${BuildConfig.BASE_URL}externalRouter/aigc/character/bot/message/v2",
    val rebuild: Int = 0,
    val sessionId: String = "",
    val requestId: String = "",
    val lastAsk: String = "",
    val greetingList: List<AIMessageEntity> = CollectionUtils.emptyList(),
    val aiColor: Int = Color.BLACK,
    val themeColor: Int = Color.BLACK,
    val userColor: Int = Color.BLACK,
    val isLoadMore: Boolean = false,
    val refreshAnswer: Boolean = false,
    val userName: String = "",

    val lastFlag: String = "",
): MavericksState {

    // Initial state built from the fragment arguments
    constructor(args: AiBotConversationFragmentArgs) : this(args, 0, null)
}
