/*
 * Holds the Mavericks state for one relation list: the first-page request, rollId, a load-more
 * request, an AI bot list with its end flag, scrollId and pageNum.
 */
package com.talrotix.gpark.ui.profile.fans

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.talrotix.gpark.data.model.aibot.BotInfo
import com.talrotix.gpark.data.model.profile.RelationListResult
import app.model.text.LoadEnd

data class UserFansItemModelState(
    val uuid: String,
    val type: String,

    val refresh: Async<List<RelationListResult.RelationUserInfo>> = Uninitialized,
    val rollId: Long? = null,
    val loadMore: Async<LoadEnd> = Uninitialized,

    val aiBotList: Async<List<BotInfo>> = Uninitialized,
    val isAiBotEnd: Boolean = false,
    val scrollId: String? = null,
    val pageNum: Int = 1,
) : MavericksState {

    // Empty until the refresh request has delivered a list
    val relationUsers = refresh().orEmpty()

    /**
     * Only uuid and type come from the arguments, so every request starts Uninitialized and
     * pageNum starts at 1.
     */
    constructor(args: UserFansItemFragmentArgs) : this(
        uuid = args.uuid,
        type = args.type
    )
}
