/*
 * The screen's state is the loaded games plus whether more can be loaded; both stay Uninitialized
 * until the first request reports.
 */
package com.talrotix.gpark.ui.manage

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.talrotix.gpark.data.model.MyPlayedGame
import app.model.text.LoadEnd

data class ContinueManageUiState(
    val list: Async<List<MyPlayedGame>> = Uninitialized,
    val loadMore: Async<LoadEnd> = Uninitialized
) : MavericksState
