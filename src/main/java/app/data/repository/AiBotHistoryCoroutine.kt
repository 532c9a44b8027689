package app.data.repository

import com.talrotix.gpark.data.model.entity.AIMessageEntity
import kotlinx.coroutines.flow.FlowCollector

suspend fun AiBotHistoryCoroutine(
    it: Int?,
    repository: ImRepository,
    msgFrom: String,
    msgTo: String,
    limit: Int,
    list: FlowCollector<ArrayList<AIMessageEntity>>
) {
    // Null or 0 reads the newest page; otherwise passes it * limit, e.g. 2 * 20 = 40.
    val result = if (it == null || it == 0) {
        repository.aiMessageDao().getNewHistoryMessageList(msgFrom, msgTo, limit)
    } else {
        repository.aiMessageDao().getHistoryMessageList(msgFrom, msgTo, it * limit, limit)
    }
    list.emit(ArrayList(result))
}
