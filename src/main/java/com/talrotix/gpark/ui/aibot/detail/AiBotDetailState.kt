/*
 * Holds the Mavericks state of the bot detail screen, seeded from its fragment arguments; every
 * other field starts null, empty, zero, false or black until it is updated.
 */
package com.talrotix.gpark.ui.aibot.detail

import android.graphics.Color
import com.airbnb.mvrx.MavericksState
import com.talrotix.gpark.data.model.aibot.BotInfo
import com.talrotix.gpark.data.model.aibot.BotLabelInfo

data class AiBotDetailState(
    val botId: String,
    val id: String,
    val bothInfo: BotInfo? = null,
    val followCount: Long = 0,
    val isFollow: Boolean = false,
    val labelList: List<BotLabelInfo> = listOf(),
    val seeAll: Boolean = false,
    val reviewCount: Long = 0,
    val themeColor:Int = Color.BLACK,
    val args : AiBotDetailFragmentArgs,
    val isFirst: Boolean = false
): MavericksState{
    /**
     * Mavericks builds the initial state through this constructor: targetId becomes botId, id is
     * copied, and the whole args object is kept.
     */
    constructor(args: AiBotDetailFragmentArgs) : this(
        botId = args.targetId,
        id = args.id,
        args = args
    )
}
