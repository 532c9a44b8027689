/*
 * Holds the edit screen's item id, its current title and description, and the async result of
 * saving. The secondary constructor fills these from the fragment arguments.
 */
package com.talrotix.gpark.ui.outfit

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.MavericksState

data class UgcDesignEditState(val itemId: String,
                              val title: String?,
                              val desc: String?,
                              val editResult: Async<Boolean> = Uninitialized
) : MavericksState {
    constructor(args: UgcDesignEditFragmentArgs) : this(args.itemId, args.title, args.desc)
}
