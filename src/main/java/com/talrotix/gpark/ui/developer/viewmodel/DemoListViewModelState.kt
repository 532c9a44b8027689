/*
 * Holds the demo list screen state: the list key, the async refresh and load-more results, toast
 * and test values, and the fetched game ids. Every field but key has a default, so a state can be
 * built from fragment args alone.
 */
package com.talrotix.gpark.ui.developer.viewmodel

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.talrotix.gpark.ui.developer.DemoListFragmentArgs
import ui.developer.viewmodel.DemoListItem
import ui.developer.viewmodel.NestTestHolder
import app.model.text.LoadEnd
import app.util2.ToastSpec

data class DemoListViewModelState(
    val key: String,
    val refresh: Async<List<DemoListItem>> = Uninitialized,
    val loadMore: Async<LoadEnd> = Uninitialized,
    val msg: String = "",
    val toastMsg: ToastSpec = ToastSpec.empty(),
    val test: NestTestHolder = NestTestHolder(),
    /** mvrx test **/
    val testCount: Async<Int> = Uninitialized,
    val myGameIds: Async<List<String>> = Uninitialized
) : MavericksState {

    /**
     * Recomputed on every copy. While refresh holds no value, for example when Uninitialized,
     * items is empty.
     */
    val items: List<DemoListItem> = refresh() ?: emptyList()

    constructor(args: DemoListFragmentArgs) : this(key = args.key)
}
