/*
 * Cold paging flow that turns the upstream HomePageEntity stream into GameItem pages by wrapping
 * each collector in RecommendFlowCollector.
 */
package app.data.repository

import androidx.paging.PagingData
import com.talrotix.gpark.data.model.GameItem
import com.talrotix.gpark.data.model.entity.HomePageEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 推荐游戏列表分页 Flow 实现，将 HomePageEntity 映射为 GameItem。
 */
internal class RecommendGamesFlow(
    private val upstream: Flow<PagingData<HomePageEntity>>,
    private val repository: GameRepository
) : Flow<PagingData<GameItem>> {
    override suspend fun collect(collector: FlowCollector<PagingData<GameItem>>) {
        // Each collect subscribes to upstream afresh, so the mapping runs once per collector.
        upstream.collect(RecommendFlowCollector(collector, repository))
    }
}
