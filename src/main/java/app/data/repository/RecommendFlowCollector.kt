/*
 * Sits between an upstream of HomePageEntity pages and a downstream GameItem collector, converting
 * each page it receives before forwarding it.
 */
package app.data.repository

import androidx.paging.PagingData
import androidx.paging.map
import com.talrotix.gpark.data.model.GameItem
import com.talrotix.gpark.data.model.entity.HomePageEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * 推荐流的收集器，负责将 PagingData<HomePageEntity> 映射为 PagingData<GameItem>。
 */
internal class RecommendFlowCollector(
    private val downstream: FlowCollector<PagingData<GameItem>>,
    private val repository: GameRepository
) : FlowCollector<PagingData<HomePageEntity>> {
    override suspend fun emit(value: PagingData<HomePageEntity>) {
        // PagingData.map applies the conversion per item as the paging data is consumed, not all
        // at once when this page is emitted.
        downstream.emit(value.map { entity -> repository.recommendEntityToGameItem(entity) })
    }
}
