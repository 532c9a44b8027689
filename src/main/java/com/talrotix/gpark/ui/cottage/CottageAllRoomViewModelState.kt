/*
 * Holds the paged room list, the load-more progress as Async<LoadEnd>, and the page counters,
 * where pageNum 0 means no page has loaded.
 */
package com.talrotix.gpark.ui.cottage

import com.airbnb.mvrx.MavericksState
import com.talrotix.gpark.data.model.room.House
import app.model.text.LoadEnd
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized

data class CottageAllRoomViewModelState(
    val roomList: List<House> = emptyList(),
    val loadMore: Async<LoadEnd> = Uninitialized,
    val pageNum: Int = 0,
    val totalPage: Int = 1,
) : MavericksState
