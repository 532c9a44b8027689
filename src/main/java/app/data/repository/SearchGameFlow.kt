/*
 * Cold paging flow for search results: each collector is wrapped in SearchGameFlowCollector, which
 * turns ListItem pages into SearchGameItem pages highlighted for the query.
 */
package app.data.repository

import androidx.paging.PagingData
import com.talrotix.gpark.data.model.ListItem
import com.talrotix.gpark.data.model.SearchGameItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 游戏搜索结果分页 Flow 实现，将 ListItem 映射为 SearchGameItem 并处理高亮逻辑。
 */
internal class SearchGameFlow(
    private val upstream: Flow<PagingData<ListItem>>,
    private val repository: GameRepository,
    private val query: String
) : Flow<PagingData<SearchGameItem>> {
    override suspend fun collect(collector: FlowCollector<PagingData<SearchGameItem>>) {
        // The query is fixed at construction and applied to every page.
        upstream.collect(SearchGameFlowCollector(collector, repository, query))
    }
}
