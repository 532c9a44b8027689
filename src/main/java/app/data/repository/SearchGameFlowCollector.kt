/*
 * Receives ListItem pages and forwards SearchGameItem pages downstream, converting every item
 * through the repository with the stored query.
 */
package app.data.repository

import androidx.paging.PagingData
import androidx.paging.map
import com.talrotix.gpark.data.model.ListItem
import com.talrotix.gpark.data.model.SearchGameItem
import kotlinx.coroutines.flow.FlowCollector

/**
 * 搜索流的收集器，负责将 PagingData<ListItem> 映射为 PagingData<SearchGameItem>。
 */
internal class SearchGameFlowCollector(
    private val downstream: FlowCollector<PagingData<SearchGameItem>>,
    private val repository: GameRepository,
    private val query: String
) : FlowCollector<PagingData<ListItem>> {
    override suspend fun emit(value: PagingData<ListItem>) {
        // PagingData.map works per item as pages are consumed, so highlighting happens lazily
        // rather than at emit time.
        downstream.emit(value.map { item -> repository.searchItemToGameItem(item, query) })
    }
}
