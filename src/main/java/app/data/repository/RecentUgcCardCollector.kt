/*
 * Turns each emitted list of recent UGC entities into one PostCardResult, marked finished, with
 * total equal to the list size, and forwards it downstream.
 */
package app.data.repository

import com.talrotix.gpark.data.model.entity.RecentUgcGameEntity
import com.talrotix.gpark.data.model.post.PostCardResult
import kotlinx.coroutines.flow.FlowCollector

class RecentUgcCardCollector(
    private val downstream: FlowCollector<PostCardResult>,
    private val repository: GameRepository
) : FlowCollector<List<RecentUgcGameEntity>> {

    override suspend fun emit(value: List<RecentUgcGameEntity>) {
        val total = value.size.toLong()
        // An empty list yields total 0 and no cards.
        val cards = value.map { repository.cardConverter.toCard(it) }
        val result = PostCardResult(total = total, isOver = true, games = cards)
        downstream.emit(result)
    }
}
