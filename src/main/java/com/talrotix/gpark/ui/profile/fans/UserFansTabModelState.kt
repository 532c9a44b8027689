/*
 * Mavericks state for the relation tab dialog, holding relation counts, the user uuid, a type and
 * the tab items.
 */
package com.talrotix.gpark.ui.profile.fans

import com.airbnb.mvrx.MavericksState
import com.talrotix.gpark.data.model.CommonTabItem
import com.talrotix.gpark.data.model.profile.RelationCountResult
import tabs.TabItemFactory

data class UserFansTabModelState(
    val count: RelationCountResult,
    val uuid: String = "",
    val type: Int = 1,

    val tabItems: List<CommonTabItem>,
) : MavericksState {

    /**
     * followCount becomes forwardCount and fansCount becomes reverseCount, and a missing friend
     * count becomes 0L. The tab items are built from the uuid.
     */
    constructor(args: UserFansTabFragmentDialogArgs) : this(
        count = RelationCountResult(
            forwardCount = args.followCount,
            reverseCount = args.fansCount,
            friendCount = args.friendCount ?: 0L,
        ),
        uuid = args.uuid,
        type = args.type,
        tabItems = TabItemFactory.createTabItems(args.uuid)
    )
}
