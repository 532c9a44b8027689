package com.talrotix.gpark.ui.post.card

import com.airbnb.mvrx.MavericksState
import com.talrotix.gpark.data.model.post.PostCardInfo

/** The cards picked in the add-card dialog, at most maxNum. */
data class AddCardFrameModelState(
    val maxNum: Int,
    val addedCardList: List<PostCardInfo> = emptyList(),
) : MavericksState {

    constructor(args: AddCardFragmentDialogArgs) : this(args.maxNum)
}
