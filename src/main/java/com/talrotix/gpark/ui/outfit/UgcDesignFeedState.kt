/*
 * Holds the design feed list, the load-more status, the chosen sort order, the last loaded page
 * and a tag flipped on each successful refresh.
 */
package com.talrotix.gpark.ui.outfit

import app.model.text.LoadEnd
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.MavericksState
import com.talrotix.gpark.data.model.outfit.UgcDesignFeed

data class UgcDesignFeedState(
    val outfits: Async<List<UgcDesignFeed>> = Uninitialized,
    val loadMore: Async<LoadEnd> = Uninitialized,
    val orderType: Int = 0,
    val page: Int = 1,
    val uniqueTag: Int = 0
) : MavericksState
