/*
 * Wraps a flow of recent UGC lists as a cold flow of card results; nothing runs until collect is
 * called.
 */
package app.data.repository

import com.talrotix.gpark.data.model.post.PostCardResult
import com.talrotix.gpark.data.model.entity.RecentUgcGameEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** 将最近游玩的UGC流转换为卡片流。 */
class RecentUgcCardFlow(
    private val source: Flow<List<RecentUgcGameEntity>>, private val repository: GameRepository
) : Flow<PostCardResult> {
    override suspend fun collect(collector: FlowCollector<PostCardResult>) {
        // Each collection subscribes to the source anew.
        source.collect(RecentUgcCardCollector(collector, repository))
    }
}
