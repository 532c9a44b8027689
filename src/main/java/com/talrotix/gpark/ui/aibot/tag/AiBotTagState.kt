/*
 * Holds the selected tag ids, dark flag and selection limit, built from the dialog args with a
 * null id list becoming empty.
 */
package com.talrotix.gpark.ui.aibot.tag

import com.airbnb.mvrx.MavericksState

data class AiBotTagState(val tagIdList: List<Int> = emptyList(), val isBlack: Boolean = false, val maxCount: Int = 1) :
    MavericksState {

    constructor(args: AiBotTagDialogArgs) : this(
        tagIdList = args.tagIdList ?: emptyList(),
        isBlack = args.isBlack,
        maxCount = args.maxCount
    )
}
