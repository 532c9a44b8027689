package app.data.repository

import com.talrotix.gpark.data.model.entity.AIMessageEntity
import kotlinx.coroutines.flow.FlowCollector

suspend fun AddAiMessageListCoroutine(
    messages: ArrayList<AIMessageEntity>,
    repository: ImRepository,
    list: FlowCollector<List<AIMessageEntity>>
) {
    // Only entries with status 0 are stored and emitted; all others are dropped.
    val unDownload = messages.filter { it.status == 0 }
    val received = ArrayList<AIMessageEntity>()
    unDownload.forEachIndexed { _, item ->
        // Fall back to the message timestamp when the insert yields no id
        val msgId: Long? = repository.aiMessageDao().insertMessage(item)
        // The copy passes true and status 0 in place of the original values.
        received.add(
            AIMessageEntity(
                item.senderUserID,
                item.receiverUserID,
                item.timestamp,
                item.messageType,
                item.messageDirection,
                true,
                item.content,
                null,
                item.botInfo,
                0,
                msgId ?: item.timestamp
            )
        )
    }
    // Emits once after all inserts, even when the list is empty.
    list.emit(received)
}
