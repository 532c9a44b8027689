package com.talrotix.gpark.ui.search.tab

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.talrotix.gpark.data.model.search.SearchTabItem

/**
 * The search result tabs: [tabs] the tab list request, [tabItems] the tabs it gave, [list] the filter
 * conditions shown in the filter panel (the community tab's), [refresh] set each time a filter item
 * is picked.
 */
data class SearchTabState(
    val tabs: Async<List<SearchTabItem>> = Uninitialized,
    val tabItems: List<SearchTabItem> = emptyList(),
    val list: List<SearchTabItem.FilterCondition> = emptyList(),
    val refresh: Async<List<SearchTabItem.FilterCondition>> = Uninitialized,
) : MavericksState
