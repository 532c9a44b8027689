package com.talrotix.gpark.ui.search.tab

import android.content.ComponentCallbacks
import app.api.GparkApi
import app.core.BaseViewModel
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.talrotix.gpark.data.model.search.SearchTabItem
import com.talrotix.gpark.ui.core.KoinViewModelFactory
import org.koin.android.ext.android.get

/**
 * Loads the search result tabs once; the filter panel lists the community tab's filter conditions,
 * where picking an item selects it (a single-choice condition unselects its other items, a
 * multiple-choice one toggles it).
 */
class SearchTabViewModel(
    initialState: SearchTabState,
    private val api: GparkApi,
) : BaseViewModel<SearchTabState>(initialState) {

    init {
        execute(api.fetchSearchTabs()) { result ->
            val items = result() ?: tabItems
            copy(
                tabs = result,
                tabItems = items,
                list = items.firstOrNull { it.isCommunity() }?.filterCondition.orEmpty()
            )
        }
    }

    fun selectItem(item: SearchTabItem.FilterCondition.Item) = setState {
        val conditions = list.map { condition ->
            val items = condition.items ?: return@map condition
            if (item !in items) return@map condition
            condition.copy(items = items.map {
                when {
                    it == item -> it.copy(isSelected = !condition.multiple || !it.isSelected)
                    condition.multiple -> it
                    else -> it.copy(isSelected = false)
                }
            })
        }
        copy(list = conditions, refresh = Success(conditions))
    }

    companion object : KoinViewModelFactory<SearchTabViewModel, SearchTabState>() {
        override fun create(
            androidContext: ComponentCallbacks,
            viewModelContext: ViewModelContext,
            state: SearchTabState,
        ): SearchTabViewModel = SearchTabViewModel(state, androidContext.get())
    }
}
