/*
 * Holds the dialog's raw share JSON, its parsed form and the entries to list. The args constructor
 * starts with data null and an empty list, which the view model then fills.
 */
package com.talrotix.gpark.ui.share

import util.CollectionUtils
import com.airbnb.mvrx.MavericksState
import com.talrotix.gpark.data.model.share.ShareContent

data class CommunityShareState(
    val shareContent: String,
    val data: ShareContent? = null,
    val shareList: List<String>
) : MavericksState {
    constructor(args: CommunityShareDialogArgs) : this(
        shareContent = args.shareContent,
        shareList = CollectionUtils.emptyList()
    )
}
