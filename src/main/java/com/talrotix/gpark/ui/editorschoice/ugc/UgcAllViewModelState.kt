/*
 * Mavericks state for one card's game list, tracking an initial refresh request and a separate
 * load-more request.
 */
package com.talrotix.gpark.ui.editorschoice.ugc

import com.airbnb.mvrx.MavericksState
import com.talrotix.gpark.data.model.choice.ChoiceGameInfo
import app.model.text.LoadEnd
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import app.viewmodel2.value
import ugcall.UgcAllFragmentArgs

data class UgcAllViewModelState(
    val cardId: String,
    val refresh: Async<List<ChoiceGameInfo>> = Uninitialized,
    val loadMore: Async<LoadEnd> = Uninitialized
) : MavericksState {

    constructor(args: UgcAllFragmentArgs) : this(args.cardId)

    /**
     * Falls back to an empty list whenever refresh.value yields null.
     */
    val games = refresh.value ?: emptyList()
}
