/*
 * Holds the Mavericks state for one creator list: its type from fragment args, async list, paging
 * and follow results, and an optional paging cursor.
 */
package com.talrotix.gpark.ui.kol.creator.type

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.talrotix.gpark.data.model.creator.FollowResult
import com.talrotix.gpark.data.model.creator.KolCreatorInfo
import app.model.text.LoadEnd

data class TypeKolCreatorModelState(
    val listType: Int,
    val asyncList: Async<List<KolCreatorInfo>> = Uninitialized,
    val loadMore: Async<LoadEnd> = Uninitialized,
    val followResult: Async<FollowResult> = Uninitialized,
    val sinceId: String? = null
) : MavericksState {

    constructor(args: TypeKolCreatorFragmentArgs) : this(
        listType = args.type
    )

    /**
     * Invoking the Async gives its value only once loaded, so loading or failed states read as an
     * empty list.
     */
    val list get() = asyncList() ?: emptyList()
}
