/*
 * Holds the screen state for the label creator list. This covers the labels with their local
 * selection flag, the async creator list, load-more and follow results, and a paging cursor, with
 * derived getters for the loaded creators and the selected tag.
 */
package com.talrotix.gpark.ui.kol.creator.label

import app.model.text.LoadEnd
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.MavericksState
import com.talrotix.gpark.data.model.creator.FollowResult
import com.talrotix.gpark.data.model.creator.KolCreatorInfo
import com.talrotix.gpark.data.model.creator.label.KolCreatorLabel
import app.viewmodel2.value

data class LabelKolCreatorModelState(
    val labelList: List<KolCreatorLabel>,
    val asyncCreatorList: Async<List<KolCreatorInfo>> = Uninitialized,
    val creatorLoadMore: Async<LoadEnd> = Uninitialized,
    val followResult: Async<FollowResult> = Uninitialized,
    val sinceId: String? = null
) : MavericksState {
    // The first label starts out selected
    constructor(args: LabelKolCreatorFragmentArgs) : this(
        args.labelList.mapIndexed { index, label -> label.copy(localSelected = index == 0) }
    )

    /**
     * Gives an empty list whenever asyncCreatorList yields no value, so callers never handle null.
     */
    val creatorInfoList: List<KolCreatorInfo>
        get() = asyncCreatorList.value ?: emptyList()

    /**
     * Null when no label is marked selected, for example when the args carried an empty list; if
     * several are marked, the first one wins.
     */
    val selectedTagId: Int?
        get() = labelList.firstOrNull { it.localSelected }?.tagId
}
