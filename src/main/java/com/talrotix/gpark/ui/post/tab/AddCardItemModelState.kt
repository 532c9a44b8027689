/*
 * Holds the screen state for adding card items, with separate search and related sections that
 * each track a list result and a load-more result. It is built from the fragment arguments, taking
 * only their type.
 */
package com.talrotix.gpark.ui.post.tab

import app.postcard.PostCardPageState
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.MavericksState
import com.talrotix.gpark.data.model.post.PostCardInfo
import app.model.text.LoadEnd

data class AddCardItemModelState(
    val type: Int,
    val searchKeyWord: String? = null,
    val searchNextPage: Int = 1,
    val searchList: Async<List<PostCardInfo>> = Uninitialized,
    val searchLoadMore: Async<LoadEnd> = Uninitialized,
    val relatedBundle: Async<PostCardPageState> = Uninitialized,
    val relatedLoadMore: Async<LoadEnd> = Uninitialized,
    val currentPage: String = RELATED
) : MavericksState {

    // for Argument
    constructor(args: AddCardItemFragmentArgs) : this(args.type)

    /**
     * SEARCH and RELATED are the values for currentPage, which starts on RELATED.
     */
    companion object {
        const val SEARCH = "search"
        const val RELATED = "related"
    }

}
