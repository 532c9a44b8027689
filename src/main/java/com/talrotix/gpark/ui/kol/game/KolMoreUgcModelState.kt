/*
 * Holds the Mavericks state for a screen of creator UGC games: the async game list, a load-more
 * status and an optional rollId.
 */
package com.talrotix.gpark.ui.kol.game

import com.airbnb.mvrx.MavericksState
import com.talrotix.gpark.data.model.creator.CreatorUgcGame
import app.model.text.LoadEnd
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import app.viewmodel2.value

data class KolMoreUgcModelState(
    val asyncList: Async<List<CreatorUgcGame>> = Uninitialized,
    val loadMore: Async<LoadEnd> = Uninitialized,
    val rollId: String? = null
) : MavericksState {
    /**
     * Falls back to an empty list whenever asyncList yields no value.
     */
    fun getAsyncListOrEmpty(): List<CreatorUgcGame> {
        return asyncList.value ?: emptyList()
    }
}
